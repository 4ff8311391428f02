/*
 * Handles buttons of a dialog shown over the photo upload screen. Mode 0 only closes the dialog.
 * Any other mode closes it and opens this app's details page in system settings, where settings
 * such as permissions can be changed.
 */
package app.dialogue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.telvavan.dialogoruskor.PhotosUpload;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final PhotosUpload activity;
    public final int mode;

    public SettingsDialogClickListener(PhotosUpload photosUpload, int i) {
        this.mode = i;
        this.activity = photosUpload;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
        PhotosUpload photosUpload = this.activity;
        switch (i2) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                // Open this app's system settings page
                if (photosUpload != null) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addCategory("android.intent.category.DEFAULT");
                    // The package: scheme picks this app's page; for example, package name a.b
                    // gives package:a.b.
                    intent.setData(Uri.parse("package:" + photosUpload.getPackageName()));
                    // NEW_TASK starts the settings page in its own task. NO_HISTORY and
                    // EXCLUDE_FROM_RECENTS keep it off the back stack and out of the recents list
                    // once the user leaves.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    photosUpload.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
