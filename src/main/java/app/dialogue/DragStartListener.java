/*
 * Starts a drag of the long-pressed view, passing the view itself as local state with an empty
 * plain-text clip, and gives the view a rounded background as feedback.
 */
package app.dialogue;

import android.content.ClipData;
import android.os.Build;
import android.view.View;

import com.telvavan.dialogoruskor.ListenRepeat;
import com.telvavan.dialogoruskor.R;

public final class DragStartListener implements View.OnLongClickListener {
	public final ListenRepeat activity;
	
    @Override
    public final boolean onLongClick(View v) {
        android.content.ClipData data = ClipData.newPlainText("", "");
        androidx.core.view.ViewCompat.startDragAndDrop(v, data, new View.DragShadowBuilder(v), v, 0);
        v.setBackgroundResource(R.drawable.bott_round_1);
        // createPredefined and EFFECT_CLICK need API 29, so older devices skip the vibration but
        // still drag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.vibrator.vibrate(android.os.VibrationEffect.createPredefined(android.os.VibrationEffect.EFFECT_CLICK));
        }
        return true;
    }

	public DragStartListener(ListenRepeat instance) {
		activity = instance;
	}
}
