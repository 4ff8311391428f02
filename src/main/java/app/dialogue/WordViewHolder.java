/*
 * Row holder for WordListAdapter. On construction it finds the row's text, swipe layout and delete
 * icon. It then attaches a click listener to the icon and a swipe listener to the layout, and both
 * are given this holder and the row view.
 */
package app.dialogue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvavan.dialogoruskor.R;
import com.telvavan.dialogoruskor.SwipeLayout;

import swipe.SwipeListener;

public final class WordViewHolder extends RecyclerView.ViewHolder {

    public final TextView dragText;
    public final WordListAdapter adapter;

    public WordViewHolder(WordListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        TextView textView = (TextView) itemView.findViewById(R.id.drag_item);
        this.dragText = textView;
        SwipeLayout swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout);
        ImageView deleteIcon = (ImageView) itemView.findViewById(R.id.right_view);
        // The delete icon is optional, so rows without right_view skip the click listener.
        if (deleteIcon != null) {
            deleteIcon.setOnClickListener(new HolderClickListener(this, itemView));
        }
        // There is no null check here, so a row layout lacking swipe_layout throws
        // NullPointerException during construction.
        swipeLayout.swipeListener = new SwipeListener(this, adapter, itemView);
    }
}
