/*
 * Implements MeasurementApi by passing each call, with its arguments unchanged, to the single zzef
 * held in delegate and returning that object's result as is. The bridge keeps no other state and
 * adds no checks, so the delegate alone decides how null or invalid input is handled.
 */
package analytics.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;

import java.util.List;
import java.util.Map;

import measurement.MeasurementApi;

public final class AppMeasurementBridge implements MeasurementApi {
    /**
     * Set once by the constructor and read by every method, so a null value makes each call throw
     * NullPointerException.
     */
    public final zzef delegate;

    /**
     * The constructor does no null check, so the caller must supply a non-null delegate.
     */
    public AppMeasurementBridge(zzef delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void setUserId(String str) {
        this.delegate.zzv(str);
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean z) {
        // The bridge makes no copy of the returned map.
        return this.delegate.zzr(str, str2, z);
    }

    @Override
    public final void clearConditionalUserProperty(String str) {
        this.delegate.zzx(str);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        this.delegate.zzE(bundle);
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        this.delegate.zzw(str, str2, bundle);
    }

    @Override
    public final void setConditionalUserProperty(String str, String str2, Bundle bundle) {
        this.delegate.zzz(str, str2, bundle);
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        return this.delegate.zzq(str, str2);
    }

    @Override
    public final int getMaxUserProperties(String str) {
        return this.delegate.zza(str);
    }

    @Override
    public final long generateEventId() {
        return this.delegate.zzb();
    }

    @Override
    public final String getAppInstanceId() {
        return this.delegate.zzm();
    }

    @Override
    public final String getGmpAppId() {
        return this.delegate.zzn();
    }

    @Override
    public final String getAppIdOrigin() {
        return this.delegate.zzo();
    }

    @Override
    public final String getCurrentScreenName() {
        return this.delegate.zzp();
    }
}
