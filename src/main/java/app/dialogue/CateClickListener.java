/*
 * Handles taps on the Cate screen, choosing what to do from an action code fixed at construction.
 * Some codes open another activity, and some replay the current audio clip or switch its speed
 * through the Cate instance's player. One code toggles the answer text between a prompt and the
 * pending text. All the state it touches lives on the shared Cate activity and its static current
 * index.
 */
package app.dialogue;

import android.content.Intent;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.telvavan.dialogoruskor.Cate;
import com.telvavan.dialogoruskor.DialogueMaterial;
import com.telvavan.dialogoruskor.Harry;
import com.telvavan.dialogoruskor.LastStage;
import com.telvavan.dialogoruskor.ListenRepeat;
import com.telvavan.dialogoruskor.R;
import com.telvavan.dialogoruskor.Recreate;
import com.telvavan.dialogoruskor.SpeakitDialogs;
import com.telvavan.dialogoruskor.VocabTraining;

public final class CateClickListener implements View.OnClickListener {
	public final int action;
	public final Cate cateActivity;

	public CateClickListener(Cate cate, int i) {
		this.action = i;
		this.cateActivity = cate;
	}

	@Override
	public final void onClick(View view) {
		TextView textView;
		int i = this.action;
		Cate cate = this.cateActivity;
		switch (i) {
			case 0:
				cate.startActivity(new Intent(cate, VocabTraining.class));
				return;
			case 1:
				// The two instanceof checks start the animation for either the compat or the
				// platform animated drawable type, and do nothing for any other drawable.
				cate.listenAgainIcon.setImageResource(R.drawable.ic_icon_sound1);
				Drawable drawable = cate.listenAgainIcon.getDrawable();
				if (drawable instanceof AnimatedVectorDrawableCompat) {
					((AnimatedVectorDrawableCompat) drawable).start();
				} else if (drawable instanceof AnimatedVectorDrawable) {
					((AnimatedVectorDrawable) drawable).start();
				}
				cate.playCurrentClip();
				return;
			case 2:
				cate.playCurrentClip();
				return;
			case 3:
				cate.setSpeed("slow");
				cate.listenAgainButton.setBackgroundResource(R.drawable.slow_but_on);
				// The previous player is released before a new one replaces clipPlayer. Both clip
				// arrays are read at currentIndex minus 2, so currentIndex 2 plays the first clip
				// and any value below 2 would fall out of range.
				cate.releaseMediaPlayer();
				cate.clipPlayer = MediaPlayer.create(cate, cate.slowClipIds[Cate.currentIndex - 2]);
				cate.clipPlayer.setOnCompletionListener(new SpeechCompletionListener(cate, 4));
				cate.clipPlayer.start();
				return;
			case 4:
				cate.setSpeed("fast");
				cate.listenAgainButton.setBackgroundResource(R.drawable.fast_but_on);
				cate.releaseMediaPlayer();
				cate.clipPlayer = MediaPlayer.create(cate, cate.normalClipIds[Cate.currentIndex - 2]);
				cate.clipPlayer.setOnCompletionListener(new SpeechCompletionListener(cate, 5));
				cate.clipPlayer.start();
				return;
			case 5:
				// The XOR-assign flips textShown and tests the new value. If it starts false, it
				// becomes true and the translation prompt string is shown; the next tap sets it
				// back to false and shows pendingText.
				if (cate.textShown ^= true) {
					cate.yourAnswerText2.setText(cate.getResources().getString(R.string.showTrans));
					return;
				}
				textView = cate.yourAnswerText2;
				textView.setText(cate.pendingText);
				return;
			case 6:
				cate.startActivity(new Intent(cate, DialogueMaterial.class));
				return;
			case 7:
				cate.startActivity(new Intent(cate, ListenRepeat.class));
				return;
			case 8:
				cate.startActivity(new Intent(cate, Recreate.class));
				return;
			case 9:
				cate.startActivity(new Intent(cate, Cate.class));
				return;
			case 10:
				cate.startActivity(new Intent(cate, Harry.class));
				return;
			case 11:
				cate.startActivity(new Intent(cate, LastStage.class));
				return;
			// Any code outside 0 to 11 falls through to opening SpeakitDialogs.
			default:
				cate.startActivity(new Intent(cate, SpeakitDialogs.class));
				return;
		}
	}
}
