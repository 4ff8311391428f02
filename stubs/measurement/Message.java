// Stand-in for the measurement SDK's EventParcel.
package measurement;

import android.os.Parcelable;

import parcelables.ParcelableCreator;

public final class Message {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator(0x1A);
    public final String id, text;
    public final Extras extras;
    public final long height;

    public Message(String id, Extras extras, String text, long height) {
        this.id = id;
        this.extras = extras;
        this.text = text;
        this.height = height;
    }
}
