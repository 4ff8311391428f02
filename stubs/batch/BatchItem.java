// Stand-in for an entry of GMS StringToIntConverter.
package batch;

import android.os.Parcelable;

import parcelables.ParcelableCreator;

public final class BatchItem {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator(0xE);

    public BatchItem(int version, String key, int value) {
    }
}
