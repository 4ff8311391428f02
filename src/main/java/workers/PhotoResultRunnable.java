package workers;

import android.app.Activity;
import android.content.Intent;

import com.telvavan.dialogoruskor.PhotosUpload;

import app.dialogue.PhotoPreviewUpdater;

public final class PhotoResultRunnable implements Runnable {
    public final PhotosUpload activity;
    private final int resultCode;
    private final int requestCode;
    private final Intent data;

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
