/*
 * Maps a button position to the screen it opens. Each click starts the activity picked by the
 * index fixed at construction, and the owning LastStage screen is the launch context.
 */
package app.dialogue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telvavan.dialogoruskor.Cate;
import com.telvavan.dialogoruskor.Harry;
import com.telvavan.dialogoruskor.LastStage;
import com.telvavan.dialogoruskor.ListenRepeat;
import com.telvavan.dialogoruskor.Recreate;
import com.telvavan.dialogoruskor.SpeakitDialogs;

public final class LastStageClickListener implements View.OnClickListener {
	public final int index;
	public final LastStage stage;

	public LastStageClickListener(final LastStage stage, final int index) {
		this.index = index;
		this.stage = stage;
	}

	@Override
	public final void onClick(final View view) {
		// LastStage is an Activity and so a Context, so each new screen is started from it.
		Context context = stage;
		switch(index) {
			case 0:
				context.startActivity(new Intent(context, ListenRepeat.class));
				break;
			case 1:
				context.startActivity(new Intent(context, Recreate.class));
				break;
			case 2:
				context.startActivity(new Intent(context, Cate.class));
				break;
			case 3:
				context.startActivity(new Intent(context, Harry.class));
				break;
			case 4:
				context.startActivity(new Intent(context, LastStage.class));
				break;
			// Any index outside 0 to 4, including negative values, falls back to SpeakitDialogs,
			// while index 4 restarts LastStage itself.
			default:
				context.startActivity(new Intent(context, SpeakitDialogs.class));
		}
	}
}
