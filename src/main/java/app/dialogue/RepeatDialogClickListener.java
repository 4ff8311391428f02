/*
 * Handles the two buttons of a dialog over ListenRepeat. Mode 0 closes the dialog and restores the
 * practice controls, choosing the start button's label from the static listenState. Any other mode
 * closes the dialog, hides the controls and opens the Cate screen.
 */
package app.dialogue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvavan.dialogoruskor.Cate;
import com.telvavan.dialogoruskor.ListenRepeat;
import com.telvavan.dialogoruskor.R;

public final class RepeatDialogClickListener implements View.OnClickListener {
	public final int mode;
	public final ListenRepeat repeatActivity;
	public final Dialog dialog;

	public RepeatDialogClickListener(ListenRepeat listenRepeat, Dialog dialog, int i) {
		this.mode = i;
		this.repeatActivity = listenRepeat;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		int i;
		TextView textView;
		int i2 = this.mode;
		Dialog dialog = this.dialog;
		ListenRepeat listenRepeat = this.repeatActivity;
		switch (i2) {
			case 0:
				int i3 = ListenRepeat.listenState;
				// The test is listenState >= 5: at 4 the label is repeat1, and at 5 or more it is
				// next_stage4.
				if (i3 > 5 || i3 == 5) {
					textView = listenRepeat.startBut;
					i = R.string.next_stage4;
				} else {
					textView = listenRepeat.startBut;
					i = R.string.repeat1;
				}
				textView.setText(i);
				// Visibility 0 shows a view, and 4 hides it but keeps its layout space.
				listenRepeat.topLayout.setVisibility(0);
				listenRepeat.nextLineBut.setVisibility(4);
				listenRepeat.fullGramBut.setVisibility(4);
				listenRepeat.startBut.setVisibility(0);
				dialog.dismiss();
				return;
			default:
				dialog.dismiss();
				listenRepeat.nextLineBut.setVisibility(4);
				listenRepeat.startBut.setVisibility(4);
				listenRepeat.repeatBut.setVisibility(4);
				listenRepeat.startActivity(new Intent(listenRepeat, Cate.class));
				return;
		}
	}
}
