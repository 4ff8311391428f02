/*
 * Sets up the bonus screen's data as nine-slot parallel arrays of images, titles, names, lock or
 * preview icons and view counts, where an index refers to the same bonus in each. When a user is
 * signed in to Firebase, a DataCallback with code 22 is registered as a value listener on that
 * user's node under databaseInfo. That callback is called again on each change there. With no
 * signed-in user nothing is registered and userId stays null. showPreview opens an alert dialog
 * with a picture and title for bonus 7 or 8, the two slots that carry the preview icon.
 */
package com.telvavan.dialogoruskor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import helpers.DatabaseHelper;

import app.dialogue.DialogClickListener;

import callbacks.DataCallback;

public class BonusMain extends AppCompatActivity {
    /**
     * The arrays built in onCreate each hold nine entries in the same bonus order.
     */
    public Integer[] phraseImages, lockIcons, viewCounts;
    public String[] bonusTitles, bonusNames;
    public int progress, lastOpenedIndex, unlockedCount;
    /**
     * Static, so one value is shared by all instances and can be read from other classes without a
     * reference to this activity.
     */
    public static int selectedIndex;

    public ListView bonusList;
    public String userId;

    public void closeBonusList(View view) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_main);

        phraseImages = new Integer[]{
                R.drawable.phrases1,
                R.drawable.phrases2,
                R.drawable.phrases3,
                R.drawable.phrases4,
                R.drawable.phrases5,
                R.drawable.phrases6,
                R.drawable.phrases7,
                R.drawable.phrases8,
                R.drawable.phrases9
        };
        bonusTitles = new String[]{
                getResources().getString(R.string.bonusTitle1),
                getResources().getString(R.string.bonusTitle2),
                getResources().getString(R.string.bonusTitle3),
                getResources().getString(R.string.bonusTitle4),
                getResources().getString(R.string.bonusTitle5),
                getResources().getString(R.string.bonusTitle6),
                getResources().getString(R.string.bonusTitle7),
                getResources().getString(R.string.bonusTitle8),
                getResources().getString(R.string.bonusTitle9)
        };
        bonusNames = new String[]{
                getResources().getString(R.string.bonusName1),
                getResources().getString(R.string.bonusName2),
                getResources().getString(R.string.bonusName3),
                getResources().getString(R.string.bonusName4),
                getResources().getString(R.string.bonusName5),
                getResources().getString(R.string.bonusName6),
                getResources().getString(R.string.bonusName7),
                getResources().getString(R.string.bonusName8),
                getResources().getString(R.string.bonusName9)
        };

        // Slots 0 to 6 show a lock and slots 7 and 8 a preview icon, matching the two cases
        // showPreview handles.
        lockIcons = new Integer[]{
                R.drawable.ic_lock_4,
                R.drawable.ic_lock_4,
                R.drawable.ic_lock_4,
                R.drawable.ic_lock_4,
                R.drawable.ic_lock_4,
                R.drawable.ic_lock_4,
                R.drawable.ic_lock_4,
                R.drawable.ic_preview,
                R.drawable.ic_preview
        };
        // Each bonus starts with a count of zero before any data arrives.
        viewCounts = new Integer[]{0,0,0,0,0,0,0,0,0};
        progress = 0;

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            userId = user.getUid();
            // addValueEventListener keeps listening after the first read until it is removed, so
            // the callback can run many times while this activity lives.
            DatabaseHelper.reference("databaseInfo").child(userId).addValueEventListener(new DataCallback(this, 22));
        }
    }

    /**
     * bonus is a slot index; for any value other than 7 or 8 the dialog shows an empty image view
     * and a null title.
     */
    public final void showPreview(int bonus) {
        ImageView preview = new ImageView(this);
        String previewTitle = null;

        if (bonus == 7) {
            preview.setImageResource(R.drawable.bts_preview1);
            previewTitle = getString(R.string.previewTitle1);
        }
        if (bonus == 8) {
            preview.setImageResource(R.drawable.gastro_preview1);
            previewTitle = getString(R.string.previewTitle2);
        }
        // Clicks on the OK button go to a DialogClickListener with code 1.
        final DialogInterface.OnClickListener dialogClickListener = new DialogClickListener(this, 1);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog previewDialog = builder.setTitle(previewTitle)
                .setPositiveButton(getString(R.string.previewOk), dialogClickListener)
                .setView(preview)
                .create();
        previewDialog.show();
    }
}
