package handlers;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.telvavan.dialogoruskor.Levels;
import com.telvavan.dialogoruskor.PhotosUpload;

public final class UploadClickListener implements View.OnClickListener {
    public final PhotosUpload upload;
    public final int mode;

    public UploadClickListener(PhotosUpload upload, int mode) {
        this.upload = upload;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 2) {
            upload.startActivity(new Intent(upload, Levels.class));
        } else {
            upload.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), mode);
        }
    }
}
