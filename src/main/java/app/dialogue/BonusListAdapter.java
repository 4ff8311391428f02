/*
 * Supplies rows for a list by binding five parallel arrays into a reused row layout, taking entry
 * i from each array for row i. The row count comes from the titles array given to the superclass,
 * so every other array needs at least that many entries.
 */
package app.dialogue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.telvavan.dialogoruskor.BonusMain;
import com.telvavan.dialogoruskor.R;

public final class BonusListAdapter extends ArrayAdapter {
	public final String[] descriptions;
	public final Integer[] icons;
	public final Integer[] secondaryIcons;
	public final String[] titles;
	public final Integer[] visibilities;
	public final Activity activity;

	public BonusListAdapter(BonusMain bonusMain, Integer[] icons, String[] titles, String[] descriptions, Integer[] secondaryIcons, Integer[] visibilities) {
		super(bonusMain, R.layout.bonus_list_adapter, titles);
		this.activity = bonusMain;
		this.titles = titles;
		this.descriptions = descriptions;
		this.icons = icons;
		this.secondaryIcons = secondaryIcons;
		this.visibilities = visibilities;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewGroup) {
		BonusViewHolder bonusViewHolder;
		// A row is inflated only when no recycled view is passed in, and its holder is kept in the
		// view's tag so a reused row does not build another one.
		if (view == null) {
			view = this.activity.getLayoutInflater().inflate(R.layout.bonus_list_adapter, null, true);
			bonusViewHolder = new BonusViewHolder(view);
			view.setTag(bonusViewHolder);
		} else {
			bonusViewHolder = (BonusViewHolder) view.getTag();
		}
		bonusViewHolder.imageView.setImageResource(this.icons[i].intValue());
		bonusViewHolder.titleView.setText(this.titles[i]);
		bonusViewHolder.contentView.setText(this.descriptions[i]);
		bonusViewHolder.goButtonView.setImageResource(this.secondaryIcons[i].intValue());
		// Each visibilities entry goes straight to setVisibility, so it must be a View visibility
		// constant.
		bonusViewHolder.greyImageView.setVisibility(this.visibilities[i].intValue());
		return view;
	}
}
