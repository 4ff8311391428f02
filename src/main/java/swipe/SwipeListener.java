package swipe;

import android.view.View;

import app.dialogue.WordListAdapter;
import app.dialogue.WordViewHolder;

import com.telvavan.dialogoruskor.SwipeLayout;

public final class SwipeListener implements SwipeLayout.OnSwipeListener {
    public final WordViewHolder holder;
    public final WordListAdapter adapter;

    public SwipeListener(WordViewHolder holder, WordListAdapter adapter, View itemView) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onOpened(SwipeLayout layout) {
        int position = holder.getAdapterPosition();
        if (position != -1) {
            WordListAdapter.removeItem(adapter, position);
        }
    }
}
