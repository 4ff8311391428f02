/*
 * Runnable that shows or dismisses the grammar alert dialog held by a DialogueMaterial, so either
 * step can be posted to the UI thread. Mode 0 shows the dialog and restyles it; any other mode
 * dismisses it.
 */
package app.dialogue;

import android.widget.Button;
import android.widget.TextView;

import com.telvavan.dialogoruskor.DialogueMaterial;
import com.telvavan.dialogoruskor.R;

public final class DialogShower implements Runnable {
    public final int mode;
    public final DialogueMaterial material;

    public DialogShower(DialogueMaterial dialogueMaterial, int i) {
        this.mode = i;
        this.material = dialogueMaterial;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        DialogueMaterial dialogueMaterial = this.material;
        switch (i) {
            case 0:
                // show() comes first, so the buttons and message view are looked up below only
                // after the dialog's content has been created.
                dialogueMaterial.grammarAlertDialog.show();
                dialogueMaterial.grammarAlertDialog.getWindow().setBackgroundDrawableResource(R.drawable.gback_1);
                ((Button) dialogueMaterial.grammarAlertDialog.findViewById(android.R.id.button1)).setTextSize(12.0f);
                ((Button) dialogueMaterial.grammarAlertDialog.findViewById(android.R.id.button2)).setTextSize(12.0f);
                TextView textView = (TextView) dialogueMaterial.grammarAlertDialog.findViewById(android.R.id.message);
                textView.setTextSize(14.0f);
                // The message colour is read from the colorPrimary resource through the activity's
                // resources.
                textView.setTextColor(dialogueMaterial.getResources().getColor(R.color.colorPrimary));
                return;
            default:
                dialogueMaterial.grammarAlertDialog.dismiss();
                return;
        }
    }
}
