package app.dialogue;

import compat.ColorLookup;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.telvavan.dialogoruskor.R;
import com.telvavan.dialogoruskor.SpeakitDialogs;

import java.util.List;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final androidx.recyclerview.widget.g0_2 adapter;
    public final androidx.recyclerview.widget.e1_2 holder;
    public final int position;

    public ItemClickListener(androidx.recyclerview.widget.g0_2 recyclerAdapter, androidx.recyclerview.widget.e1_2 recyclerViewHolder, int i, int i2) {
        this.mode = i2;
        this.adapter = recyclerAdapter;
        this.holder = recyclerViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        int i2 = this.position;
        androidx.recyclerview.widget.g0_2 recyclerAdapter = this.adapter;
        androidx.recyclerview.widget.e1_2 recyclerViewHolder = this.holder;
        switch (i) {
            case 0:
                // Toggle between the word and its translation; speak the word when the translation is shown
                WordViewHolder wordViewHolder = (WordViewHolder) recyclerViewHolder;
                CharSequence text = wordViewHolder.dragText.getText();
                WordListAdapter wordListAdapter = (WordListAdapter) recyclerAdapter;
                Object translation = wordListAdapter.translations.get(i2);
                List words = wordListAdapter.words;
                TextView dragText = wordViewHolder.dragText;
                if (text == translation) {
                    dragText.setText((CharSequence) words.get(i2));
                    return;
                }
                dragText.setText((CharSequence) wordListAdapter.translations.get(i2));
                String str = ((String) words.get(i2)).split("-")[0].replaceAll(".+-", "");
                wordListAdapter.speech.speak(str, 0, null);
                return;
            default:
                SpeakitViewHolder speakitViewHolder = (SpeakitViewHolder) recyclerViewHolder;
                if (speakitViewHolder.contentView.getVisibility() == 0) {
                    speakitViewHolder.contentView.setVisibility(8);
                    speakitViewHolder.revealView.setVisibility(0);
                    int i3 = SpeakitDialogs.currentDialog;
                    if (i3 == 20 || i3 == 21 || i3 == 22 || i3 == 23) {
                        speakitViewHolder.tipView.setVisibility(0);
                    }
                    CardView cardView = speakitViewHolder.cardView;
                    SoundAdapter soundAdapter = (SoundAdapter) recyclerAdapter;
                    cardView.setCardBackgroundColor(ColorLookup.getColor(soundAdapter.context, R.color.stage1));
                    soundAdapter.currentSoundId = soundAdapter.soundIds[i2];
                    MediaPlayer mediaPlayer = soundAdapter.player;
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        soundAdapter.player.release();
                        soundAdapter.player = null;
                    }
                    soundAdapter.player = MediaPlayer.create(soundAdapter.context, soundAdapter.currentSoundId);
                    soundAdapter.player.start();
                    return;
                }
                speakitViewHolder.contentView.setVisibility(0);
                speakitViewHolder.revealView.setVisibility(8);
                speakitViewHolder.tipView.setVisibility(8);
                CardView cardView2 = speakitViewHolder.cardView;
                cardView2.setCardBackgroundColor(ColorLookup.getColor(((SoundAdapter) recyclerAdapter).context, R.color.colorWhite));
                return;
        }
    }
}
