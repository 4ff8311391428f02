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
        i0.f_2.g(v, data, new View.DragShadowBuilder(v), v);
        v.setBackgroundResource(R.drawable.bott_round_1);
        if (Build.VERSION.SDK_INT >= 29) {
            activity.vibrator.vibrate(q1.a_2.c());
        }
        return true;
    }

	public DragStartListener(ListenRepeat instance) {
		activity = instance;
	}
}
