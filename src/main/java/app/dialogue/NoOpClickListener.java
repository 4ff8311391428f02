/*
 * Dialog button listener whose click does nothing; the constructor's int argument is ignored.
 */
package app.dialogue;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener(int kind) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
