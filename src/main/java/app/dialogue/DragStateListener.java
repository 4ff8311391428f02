/*
 * Handles drag events over the activity's flash-card panel, keeping all state in fields of the
 * shared ListenRepeat. When a drag starts, the panel opens with a prompt. On a drop, the dragged
 * view's tag is used as an index into the word, transcript and grammar token lists, and the
 * normalized word and reading are shown. The new entry is then added to the front of the stored
 * lists in the activity's cache, and that map is pushed to the database when a user is signed in.
 * Returning true for every event keeps this view receiving the rest of the drag.
 */
package app.dialogue;

import android.view.DragEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.auth.FirebaseAuth;

import com.telvavan.dialogoruskor.ListenRepeat;
import com.telvavan.dialogoruskor.R;

import helpers.DatabaseHelper;

import java.util.HashMap;

public final class DragStateListener implements View.OnDragListener {
	public final ListenRepeat activity;
	
    @Override
    public final boolean onDrag(View v, DragEvent event) {
		int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DRAG_ENTERED:
                Integer.parseInt(((View) event.getLocalState()).getTag().toString());
                break;
            case DragEvent.ACTION_DRAG_STARTED:
                // Removes any icon from the card and opens the panel so the prompt can be shown
                // while the drag is in progress.
                activity.flashCard.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                activity.flashClose.setVisibility(View.VISIBLE);
                activity.flashClose.setImageResource(R.drawable.flash_close);
                activity.flashCardLoaded.setHeight(5500);
                activity.flashScroll.fullScroll(ScrollView.FOCUS_UP);
                activity.flashTitle = activity.getResources().getString(R.string.dragWords);
                TextView textView = activity.flashCard;
                // The three leading newlines push the prompt down inside the card.
                textView.setText(new StringBuilder("\n\n\n").append(activity.flashTitle));
                activity.flashScroll.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 600));
                activity.flashOpen = true;
                break;
            case DragEvent.ACTION_DRAG_EXITED:
            default:
                break;
            case DragEvent.ACTION_DROP:
                activity.flashCard.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                activity.flashScroll.fullScroll(ScrollView.FOCUS_UP);
                activity.flashCardLoaded.setHeight(5500);
                activity.flashScroll.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 600));
                activity.flashOpen = true;
                // The local state is the view that DragStartListener handed to startDragAndDrop.
                // Its tag must be a valid index into wordTokens, transcriptTokens and
                // grammarTokens alike, or the lookup throws.
                int indexOfItem = activity.droppedIndex = DatabaseHelper.tagAsInt((View) event.getLocalState());
                activity.droppedWord = (String) activity.wordTokens.get(indexOfItem);
                activity.droppedTranslation = activity.transcriptTokens[activity.droppedIndex];
                activity.droppedReading = activity.grammarTokens[activity.droppedIndex];
                activity.droppedWord = activity.droppedWord.toLowerCase();
                // After lowercasing, each of , . ! ? _ - becomes a space, so "Hello-world!" ends
                // up as "hello world ".
                activity.droppedWord = activity.droppedWord.replaceAll("[,.!?_-]", " ");
                activity.droppedTranslation = activity.droppedTranslation.toLowerCase();
                activity.droppedTranslation = activity.droppedTranslation.replaceAll("[,.!?_-]", " ");
                // Unlike the word and translation, the reading keeps its case and its hyphens,
                // because the character class here omits -.
                activity.droppedReading = activity.droppedReading.replaceAll("[,.!?_]", " ");
                activity.flashTitle = activity.getResources().getString(R.string.wordList);
                TextView localTextView2 = activity.flashCard;
                StringBuilder localStringBuilder2 = new StringBuilder();
                localTextView2.setText(localStringBuilder2.append(activity.flashTitle).append("\n\n").append(activity.droppedWord).append(" - ").append(activity.droppedReading));
                HashMap<String, Object> map2 = activity.cache;
                StringBuilder localStringBuilder4 = new StringBuilder();
                // The new entry is placed before the old list using ",," as the separator: "word -
                // reading,," followed by the previous flashWordsRaw.
                localStringBuilder4.append(activity.droppedWord).append(" - ").append(activity.droppedReading).append(",,").append(activity.flashWordsRaw);
                map2.put("diaListWord", localStringBuilder4.toString());
                StringBuilder localStringBuilder6 = new StringBuilder();
                localStringBuilder6.append(activity.droppedTranslation).append(",,").append(activity.flashGrammarRaw);
                map2.put("diaListTrans", localStringBuilder6.toString());
                // The cache map is updated locally either way; only the remote write depends on
                // being signed in.
                if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                    activity.scoreRef.updateChildren(map2);
                }
                // Runs last so the refreshed text sees the cache entries just written.
                activity.refreshFlashText();
                break;
        }
        return true;
    }

	public DragStateListener(ListenRepeat instance) {
		activity = instance;
	}
}
