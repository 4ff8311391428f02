/*
 * Runnable that puts the photo URI held by a PhotosUpload activity into one of two image views:
 * the male slot for mode 0 and the female slot for any other mode. It reaches the activity through
 * the given PhotoResultRunnable, whose activity must be a PhotosUpload.
 */
package app.dialogue;

import workers.PhotoResultRunnable;

import android.widget.ImageView;

import com.telvavan.dialogoruskor.PhotosUpload;
import com.telvavan.dialogoruskor.R;

public final class PhotoPreviewUpdater implements Runnable {
    public final int mode;
    public final PhotoResultRunnable holder;

    public PhotoPreviewUpdater(PhotoResultRunnable activityHolder, int i) {
        this.mode = i;
        this.holder = activityHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        PhotoResultRunnable activityHolder = this.holder;
        switch (i) {
            case 0:
                PhotosUpload photosUpload = (PhotosUpload) activityHolder.activity;
                ((ImageView) photosUpload.findViewById(R.id.maleSpace)).setImageURI(((PhotosUpload) activityHolder.activity).photoUri);
                return;
            default:
                PhotosUpload photosUpload2 = (PhotosUpload) activityHolder.activity;
                ((ImageView) photosUpload2.findViewById(R.id.femaleSpace)).setImageURI(((PhotosUpload) activityHolder.activity).photoUri);
                return;
        }
    }
}
