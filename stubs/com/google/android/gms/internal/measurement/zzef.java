// Stand-in for the measurement SDK's client behind AppMeasurementSdk.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface zzef {
    void zzv(String s);

    void zzx(String s);

    void zzE(Bundle bundle);

    void zzw(String a, String b, Bundle bundle);

    void zzz(String a, String b, Bundle bundle);

    Map zzr(String a, String b, boolean c);

    List zzq(String a, String b);

    int zza(String s);

    long zzb();

    String zzm();

    String zzn();

    String zzo();

    String zzp();
}
