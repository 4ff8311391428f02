// Stand-in for GMS server.response.zan (field mapping dictionary).
package session;

import android.os.Parcelable;

import java.util.ArrayList;
import parcelables.ParcelableCreator;

public final class Session {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator(0x10);

    public Session(int version, String rootClassName, ArrayList<Snapshot> entries) {
    }
}
