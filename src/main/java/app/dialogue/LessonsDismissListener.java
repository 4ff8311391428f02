/*
 * Closes the lessons activity on click; any action other than 0 first stores "no" under
 * "showAgain" in its preferences.
 */
package app.dialogue;

import android.view.View;

import com.telvavan.dialogoruskor.AlertDialogLessons;

public final class LessonsDismissListener implements View.OnClickListener {

    public final AlertDialogLessons lessons;

    public final int action;

    public LessonsDismissListener(AlertDialogLessons lessons, int action) {
        this.lessons = lessons;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {

            case 0:
                lessons.finish();
                break;

            default:
                // apply() writes asynchronously, so finishing straight after does not wait for the
                // write to reach disk.
                lessons.preferences.edit().putString("showAgain", "no").apply();
                lessons.finish();
                break;
        }
    }
}
