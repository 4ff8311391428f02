// Stand-in for GMS StringToIntConverter.
package batch;

import android.os.Parcelable;

import java.util.ArrayList;
import parcelables.ParcelableCreator;

public final class Batch {
    public static final Parcelable.Creator CREATOR = new ParcelableCreator(0xD);

    public Batch(ArrayList<BatchItem> items, int version) {
    }
}
