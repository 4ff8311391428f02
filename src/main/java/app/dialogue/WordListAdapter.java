package app.dialogue;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e1_2;
import androidx.recyclerview.widget.g0_2;

import com.google.firebase.auth.FirebaseAuth;
import com.telvavan.dialogoruskor.R;

import database.EntryQueryListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class WordListAdapter extends g0_2 {

    public final HashMap updates;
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
        String userId = ((f7.i0_2) FirebaseAuth.getInstance().f)
                .b
                .a;
        i7.f_2.a().b()
                .n("databaseInfo")
                .n(userId);
        i7.d_2 dbRef = i7.f_2.a().b()
                .n("databaseInfo")
                .n(userId);
        k2.p_2 wordNode = dbRef.n("diaListWord");
        List wordList = adapter.words;
        k2.p_2 wordEntry = wordNode.g((String) wordList.get(position))
                .e((String) wordList.get(position));
        wordEntry.c(new EntryQueryListener(0));
        k2.p_2 transNode = dbRef.n("diaListTrans");
        List transList = adapter.translations;
        k2.p_2 transEntry = transNode.g((String) transList.get(position))
                .e((String) transList.get(position));
        transEntry.c(new EntryQueryListener(1));
        adapter.a.c(position);
        adapter.a.b(position, wordList.size());
        wordList.remove(position);
        transList.remove(position);
        int i = 0;
        while (i < transList.size()) {
            i++;
        }
        String joinedWords = TextUtils.join(",,", wordList);
        String joinedTrans = TextUtils.join(",,", transList);
        i7.d_2 updateRef = i7.f_2.a().b()
                .n("databaseInfo")
                .n(userId);
        HashMap updateMap = adapter.updates;
        updateMap.put("diaListWord", joinedWords);
        updateMap.put("diaListTrans", joinedTrans);
        updateRef.q(updateMap);
    }

    @Override
    public final int a() {
        return this.words.size();
    }

    @Override
    public final int c(int i) {
        return i;
    }

    @Override
    public final void d(e1_2 holder, int i) {
        WordViewHolder viewHolder = (WordViewHolder) holder;
        viewHolder.dragText.setText((CharSequence) this.words.get(i));
        TextView textView = viewHolder.dragText;
        textView.setOnClickListener(new ItemClickListener(this, viewHolder, i, 0));
    }

    @Override
    public final e1_2 e(RecyclerView parent, int viewType) {
        View itemView;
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
