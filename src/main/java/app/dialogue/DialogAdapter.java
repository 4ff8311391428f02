/*
 * Feeds a RecyclerView with dialogue lines stored in parallel arrays, where one position indexes
 * the native, translation and transcript texts, and the list has one card per entry of
 * nativeTexts. onCreateViewHolder inflates the card layout and wraps it in a PhraseViewHolder
 * bound to this adapter. onBindViewHolder resets the card, fills its three texts and attaches an
 * ItemClickListener for that position. The public player, selectedAudio and audioIds fields are
 * not read here; they stay on the adapter for the objects that receive it.
 */
package app.dialogue;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavan.dialogoruskor.R;
import com.telvavan.dialogoruskor.SpeakitDialogs;

public final class DialogAdapter extends RecyclerView.Adapter {
    public int selectedAudio;
    public final String[] nativeTexts, translationTexts, transcriptTexts;
    public final int[] audioIds;
    public MediaPlayer player = new MediaPlayer();
    public final Context context;

    public DialogAdapter(Context context, String[] nativeTexts, String[] translationTexts, String[] transcriptTexts, int[] audioIds) {
        this.context = context;
        this.nativeTexts = nativeTexts;
        this.translationTexts = translationTexts;
        this.transcriptTexts = transcriptTexts;
        this.audioIds = audioIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.last_stage_adapter, parent, false);
        return new PhraseViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int itemPosition) {
        // The cast holds because onCreateViewHolder returns only PhraseViewHolder instances.
        PhraseViewHolder myViewHolder = (PhraseViewHolder) holder;

        // Holders are reused for other positions, so visibility and colour are reset here before
        // filling; a card then starts white with its native text shown, whatever it showed before.
        myViewHolder.nativePhrase.setVisibility(View.VISIBLE);

        int cardColor = ContextCompat.getColor(context, R.color.colorWhite);
        myViewHolder.cardView.setCardBackgroundColor(cardColor);

        // translationTexts and transcriptTexts must be at least as long as nativeTexts, or a bind
        // past their end throws ArrayIndexOutOfBoundsException.
        myViewHolder.nativePhrase.setText(nativeTexts[itemPosition]);
        myViewHolder.translationPhrase.setText(translationTexts[itemPosition]);
        myViewHolder.transcriptPhrase.setText(transcriptTexts[itemPosition]);

        if (myViewHolder.nativePhrase.getVisibility() == View.VISIBLE) {
            myViewHolder.translationPhrase.setVisibility(View.GONE);
            myViewHolder.transcriptPhrase.setVisibility(View.GONE);
        } else {
            myViewHolder.translationPhrase.setVisibility(View.VISIBLE);
            if (SpeakitDialogs.dialogId == 20 || SpeakitDialogs.dialogId == 21 || SpeakitDialogs.dialogId == 22 || SpeakitDialogs.dialogId == 23) {
                myViewHolder.transcriptPhrase.setVisibility(View.VISIBLE);
            }
        }

        // A fresh listener is created on each bind so that it captures this holder and the
        // position it now shows.
        myViewHolder.cardLayout.setOnClickListener(new ItemClickListener(this, myViewHolder, itemPosition, 1));
    }

    @Override
    public int getItemCount() {
        return nativeTexts.length;
    }
}
