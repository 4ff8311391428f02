/*
 * Holds direct references to the title, content, image, go-button and grey-image views of one
 * bonus list row, so that each view is looked up once when the holder is built.
 */
package app.dialogue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavan.dialogoruskor.R;

public final class BonusViewHolder {
    public final TextView titleView;
    public final TextView contentView;
    public final ImageView imageView;
    public final ImageView goButtonView;
    public final ImageView greyImageView;

    /**
     * Looks up each child view by its id inside the given row view; the holder is only useful if
     * the row's layout contains all five ids.
     */
    public BonusViewHolder(View view) {
        titleView = (TextView) view.findViewById(R.id.bonusTitleListContainer);
        contentView = (TextView) view.findViewById(R.id.bonusContentListContainer);
        imageView = (ImageView) view.findViewById(R.id.bonusImageListContainer);
        goButtonView = (ImageView) view.findViewById(R.id.bonusGoButListContainer);
        greyImageView = (ImageView) view.findViewById(R.id.greyImage);
    }
}
