// Stand-in for GMS SafeParcelResponse.
package session;

import android.os.Parcel;

public final class Payload {
    public Payload(int version, Parcel parcel, Session session) {
    }
}
