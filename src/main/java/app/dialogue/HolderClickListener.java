package app.dialogue;

import android.view.View;

public final class HolderClickListener implements View.OnClickListener {
    public final WordViewHolder holder;
    public final View anchorView;

    public HolderClickListener(WordViewHolder wordViewHolder, View view) {
        this.holder = wordViewHolder;
        this.anchorView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WordViewHolder wordViewHolder = this.holder;
        // -1 means the holder no longer has a position in the list
        if (wordViewHolder.getAdapterPosition() != -1) {
            int position = wordViewHolder.getAdapterPosition();
            WordListAdapter.removeItem(wordViewHolder.adapter, position);
        }
    }
}
