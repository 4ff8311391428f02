// Stand-in for GMS FastJsonResponse.Field; its creator is not among ParcelableCreator's kinds.
package session;

import android.os.Parcelable;

public final class ChannelInfo {
    public static final Parcelable.Creator CREATOR = null;
}
