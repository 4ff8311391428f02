/*
 * Opens another screen from vocabulary training, chosen by mode, with one case per destination.
 * Only mode 0 also writes data: it sets vocabState to 1 on the dialog record before opening
 * listen-and-repeat. Mode 2 opens that same screen without the write. Any mode outside 0 to 7
 * starts VocabTraining again.
 */
package app.dialogue;

import android.content.Intent;
import android.view.View;

import com.telvavan.dialogoruskor.Cate;
import com.telvavan.dialogoruskor.DialogueMaterial;
import com.telvavan.dialogoruskor.Harry;
import com.telvavan.dialogoruskor.LastStage;
import com.telvavan.dialogoruskor.ListenRepeat;
import com.telvavan.dialogoruskor.Recreate;
import com.telvavan.dialogoruskor.SpeakitDialogs;
import com.telvavan.dialogoruskor.VocabTraining;

import java.util.HashMap;

public final class VocabTrainingClickListener implements View.OnClickListener {
    public final int mode;
    public final VocabTraining training;

    public VocabTrainingClickListener(VocabTraining vocabTraining, int i) {
        this.mode = i;
        this.training = vocabTraining;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        VocabTraining vocabTraining = this.training;
        switch (i) {
            case 0:
                // updateChildren changes only the keys in the map, here just vocabState, so the
                // record's other fields are kept.
                HashMap hashMap = new HashMap();
                hashMap.put("vocabState", 1);
                // The write is not awaited. The next screen opens straight away, whether or not
                // the update has reached the database.
                vocabTraining.dialogInfo.updateChildren(hashMap);
                vocabTraining.startActivity(new Intent(vocabTraining, ListenRepeat.class));
                return;
            case 1:
                vocabTraining.startActivity(new Intent(vocabTraining, DialogueMaterial.class));
                return;
            case 2:
                vocabTraining.startActivity(new Intent(vocabTraining, ListenRepeat.class));
                return;
            case 3:
                vocabTraining.startActivity(new Intent(vocabTraining, Recreate.class));
                return;
            case 4:
                vocabTraining.startActivity(new Intent(vocabTraining, Cate.class));
                return;
            case 5:
                vocabTraining.startActivity(new Intent(vocabTraining, Harry.class));
                return;
            case 6:
                vocabTraining.startActivity(new Intent(vocabTraining, LastStage.class));
                return;
            case 7:
                vocabTraining.startActivity(new Intent(vocabTraining, SpeakitDialogs.class));
                return;
            default:
                // Unknown modes fall back to starting VocabTraining from itself.
                vocabTraining.startActivity(new Intent(vocabTraining, VocabTraining.class));
                return;
        }
    }
}
