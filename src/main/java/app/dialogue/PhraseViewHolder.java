/*
 * Holds the views of one phrase card, so a RecyclerView adapter can bind the native text,
 * translation and transcript without repeated lookups.
 */
package app.dialogue;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavan.dialogoruskor.R;

public final class PhraseViewHolder extends RecyclerView.ViewHolder {

    public final TextView nativePhrase, translationPhrase, transcriptPhrase;
    public final ConstraintLayout cardLayout;
    public final CardView cardView;

    /**
     * Each lookup runs once per holder and gives null if the inflated layout lacks that id, which
     * would surface later as a NullPointerException during binding.
     */
    public PhraseViewHolder(DialogAdapter adapter, View v) {
        super(v);
        nativePhrase = v.findViewById(R.id.phraseNat);
        translationPhrase = v.findViewById(R.id.phraseTrans);
        transcriptPhrase = v.findViewById(R.id.phraseTranscript);
        cardLayout = v.findViewById(R.id.cardLayout);
        cardView = v.findViewById(R.id.cardView1);
    }
}
