package workers;

import android.app.Activity;
import android.content.Intent;

import com.telvavan.dialogoruskor.PhotosUpload;

import app.dialogue.PhotoPreviewUpdater;

public final class PhotoResultRunnable implements Runnable {
    public final PhotosUpload activity;
    public final int resultCode;
    public final int requestCode;
    public final Intent data;

    public PhotoResultRunnable(PhotosUpload activity, int resultCode, int requestCode, Intent data) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.requestCode = requestCode;
        this.data = data;
    }

    @Override
    public void run() {
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            activity.photoUri = data.getData();
            activity.runOnUiThread(new PhotoPreviewUpdater(this, requestCode));
        }
    }
}
