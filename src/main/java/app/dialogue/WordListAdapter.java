/*
 * Shows a user's saved words in a RecyclerView and deletes entries both locally and in Firebase.
 * The words and translations lists run in parallel, index for index. Each row binds the word at
 * its position, with a click listener built from this adapter, the holder and that position. The
 * constructor also starts a TextToSpeech engine whose initialisation is reported to a
 * TtsInitListener. removeItem is the delete path: it queries the user's diaListWord and
 * diaListTrans nodes, removes the position from both lists and writes both lists back as strings
 * joined with ",,".
 */
package app.dialogue;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.telvavan.dialogoruskor.R;

import database.EntryQueryListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class WordListAdapter extends RecyclerView.Adapter {

    /**
     * This one map is reused for every save, and each save overwrites its diaListWord and
     * diaListTrans keys.
     */
    public final HashMap updates;
    /**
     * The words list and the translations list must stay the same length; removeItem removes the
     * same index from both.
     */
    public final List words;
    public final List translations;
    public final TextToSpeech speech;

    public WordListAdapter(ArrayList wordList, ArrayList transList, Context context) {
        this.updates = new HashMap();
        this.words = wordList;
        this.translations = transList;
        this.speech = new TextToSpeech(context, new TtsInitListener(this, 0));
    }

    // Removes the entry at position from the database and the local lists, then saves the joined lists.
    public static void removeItem(WordListAdapter adapter, int position) {
        // Requires a signed-in user, because getCurrentUser returns null when no one is signed in.
        String userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference()
                .child("databaseInfo")
                .child(userId);
        Query wordNode = dbRef.child("diaListWord");
        List wordList = adapter.words;
        // Orders by a child whose key is the word itself and matches that same word. The single
        // result is handled by EntryQueryListener in mode 0, and the translation query below uses
        // mode 1.
        Query wordEntry = wordNode.orderByChild((String) wordList.get(position))
                .equalTo((String) wordList.get(position));
        wordEntry.addListenerForSingleValueEvent(new EntryQueryListener(0));
        Query transNode = dbRef.child("diaListTrans");
        List transList = adapter.translations;
        Query transEntry = transNode.orderByChild((String) transList.get(position))
                .equalTo((String) transList.get(position));
        transEntry.addListenerForSingleValueEvent(new EntryQueryListener(1));
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, wordList.size());
        wordList.remove(position);
        transList.remove(position);
        int i = 0;
        while (i < transList.size()) {
            i++;
        }
        // Rebuilds the stored form of each list: words ["cat", "dog"] become "cat,,dog", and an
        // empty list gives an empty string.
        String joinedWords = TextUtils.join(",,", wordList);
        String joinedTrans = TextUtils.join(",,", transList);
        DatabaseReference updateRef = FirebaseDatabase.getInstance().getReference()
                .child("databaseInfo")
                .child(userId);
        HashMap updateMap = adapter.updates;
        updateMap.put("diaListWord", joinedWords);
        updateMap.put("diaListTrans", joinedTrans);
        // updateChildren writes only these two keys under the user's node and leaves the node's
        // other children untouched.
        updateRef.updateChildren(updateMap);
    }

    @Override
    public final int getItemCount() {
        return this.words.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Each position is its own view type, so onCreateViewHolder receives the position as
        // viewType.
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        WordViewHolder viewHolder = (WordViewHolder) holder;
        // Only the word is shown in the row; the translation at the same index is not.
        viewHolder.dragText.setText((CharSequence) this.words.get(i));
        TextView textView = viewHolder.dragText;
        textView.setOnClickListener(new ItemClickListener(this, viewHolder, i, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Every branch inflates the same item layout, so positions 0 to 6 and any higher position
        // get identical rows.
        switch (viewType) {
            case 0:
            default:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_1, parent, false);
                return new WordViewHolder(this, itemView);
            case 1:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_1, parent, false);
                return new WordViewHolder(this, itemView);
            case 2:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_1, parent, false);
                return new WordViewHolder(this, itemView);
            case 3:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_1, parent, false);
                return new WordViewHolder(this, itemView);
            case 4:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_1, parent, false);
                return new WordViewHolder(this, itemView);
            case 5:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_1, parent, false);
                return new WordViewHolder(this, itemView);
            case 6:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_1, parent, false);
                return new WordViewHolder(this, itemView);
        }
    }
}
