/*
 * Supplies a click listener for dialog buttons, built from an integer id, that can be passed to a
 * dialog's button setup.
 */
package app.dialogue;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
	public DialogButtonListener(int id) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
