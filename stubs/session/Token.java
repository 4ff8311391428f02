// Stand-in for GMS server.response.zam (field map pair).
package session;

import android.os.Parcelable;

import parcelables.ParcelableCreator;

public final class Token {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator(0xF);

    public Token(ChannelInfo field, String key, int version) {
    }
}
