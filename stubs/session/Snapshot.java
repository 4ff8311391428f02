// Stand-in for GMS server.response.zal (class field map entry).
package session;

import android.os.Parcelable;

import java.util.ArrayList;
import parcelables.ParcelableCreator;

public final class Snapshot {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator(0x11);

    public Snapshot(int version, String className, ArrayList<Token> fields) {
    }
}
