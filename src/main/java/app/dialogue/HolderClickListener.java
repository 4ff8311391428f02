/*
 * Removes a word row's item from its adapter when a view inside the row is clicked. The position
 * is read from the holder at click time, not captured when the row was bound.
 */
package app.dialogue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
        // NO_POSITION is reported while the holder is detached or the adapter is mid-update, so
        // removeItem is never handed -1.
        if (wordViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            int position = wordViewHolder.getAdapterPosition();
            WordListAdapter.removeItem(wordViewHolder.adapter, position);
        }
    }
}
