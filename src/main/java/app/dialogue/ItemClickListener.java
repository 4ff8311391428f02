/*
 * Reacts to a click on a list row in one of two ways, chosen by mode. Mode 0 flips a vocabulary
 * row between the word and its translation, speaking the word when the translation appears. Any
 * other mode flips a dialog phrase card between native and translated text and plays the phrase's
 * audio clip. The row position and adapter are fixed when the listener is built, and the adapter's
 * shared speech engine and media player are used directly.
 */
package app.dialogue;

import androidx.core.content.ContextCompat;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.telvavan.dialogoruskor.R;
import com.telvavan.dialogoruskor.SpeakitDialogs;

import java.util.List;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Mode 0 selects word-row handling. Every other value selects phrase-card handling and casts
     * the adapter and holder to DialogAdapter and PhraseViewHolder.
     */
    public final int mode;
    public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
    public final int position;

    public ItemClickListener(androidx.recyclerview.widget.RecyclerView.Adapter recyclerAdapter, androidx.recyclerview.widget.RecyclerView.ViewHolder recyclerViewHolder, int i, int i2) {
        this.mode = i2;
        this.adapter = recyclerAdapter;
        this.holder = recyclerViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        int i2 = this.position;
        androidx.recyclerview.widget.RecyclerView.Adapter recyclerAdapter = this.adapter;
        androidx.recyclerview.widget.RecyclerView.ViewHolder recyclerViewHolder = this.holder;
        switch (i) {
            case 0:
                // Toggle between the word and its translation; speak the word when the translation is shown
                WordViewHolder wordViewHolder = (WordViewHolder) recyclerViewHolder;
                CharSequence text = wordViewHolder.dragText.getText();
                WordListAdapter wordListAdapter = (WordListAdapter) recyclerAdapter;
                Object translation = wordListAdapter.translations.get(i2);
                List words = wordListAdapter.words;
                TextView dragText = wordViewHolder.dragText;
                // This is a reference comparison. It is true only when the view holds the very
                // object stored in translations; the row then goes back to the word and nothing is
                // spoken.
                if (text == translation) {
                    dragText.setText((CharSequence) words.get(i2));
                    return;
                }
                dragText.setText((CharSequence) wordListAdapter.translations.get(i2));
                // Keeps the text before the first hyphen, so "abc-def" becomes "abc". A word with
                // no hyphen is spoken whole.
                String str = ((String) words.get(i2)).split("-")[0].replaceAll(".+-", "");
                // Queue mode 0 is QUEUE_FLUSH, so this utterance cuts off anything the shared
                // engine is still saying.
                wordListAdapter.speech.speak(str, 0, null);
                return;
            default:
                PhraseViewHolder speakitViewHolder = (PhraseViewHolder) recyclerViewHolder;
                // Visible native text means the card is collapsed. This branch reveals the
                // translation, highlights the card and plays the phrase's clip.
                if (speakitViewHolder.nativePhrase.getVisibility() == View.VISIBLE) {
                    speakitViewHolder.nativePhrase.setVisibility(View.GONE);
                    speakitViewHolder.translationPhrase.setVisibility(View.VISIBLE);
                    int i3 = SpeakitDialogs.dialogId;
                    // The transcript line is shown only for dialog ids 20 to 23; for every other
                    // dialog it stays hidden.
                    if (i3 == 20 || i3 == 21 || i3 == 22 || i3 == 23) {
                        speakitViewHolder.transcriptPhrase.setVisibility(View.VISIBLE);
                    }
                    CardView cardView = speakitViewHolder.cardView;
                    DialogAdapter soundAdapter = (DialogAdapter) recyclerAdapter;
                    cardView.setCardBackgroundColor(ContextCompat.getColor(soundAdapter.context, R.color.stage1));
                    // audioIds is indexed by row position, so it needs at least as many entries as
                    // the list has rows.
                    soundAdapter.selectedAudio = soundAdapter.audioIds[i2];
                    MediaPlayer mediaPlayer = soundAdapter.player;
                    // Any earlier clip is reset and released before a new player is created, so
                    // the adapter holds at most one player at a time.
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        soundAdapter.player.release();
                        soundAdapter.player = null;
                    }
                    soundAdapter.player = MediaPlayer.create(soundAdapter.context, soundAdapter.selectedAudio);
                    soundAdapter.player.start();
                    return;
                }
                // Collapsing restores the native text, hides the translation and transcript, and
                // turns the card white. The player is left alone, so a clip already playing keeps
                // running.
                speakitViewHolder.nativePhrase.setVisibility(View.VISIBLE);
                speakitViewHolder.translationPhrase.setVisibility(View.GONE);
                speakitViewHolder.transcriptPhrase.setVisibility(View.GONE);
                CardView cardView2 = speakitViewHolder.cardView;
                cardView2.setCardBackgroundColor(ContextCompat.getColor(((DialogAdapter) recyclerAdapter).context, R.color.colorWhite));
                return;
        }
    }
}
