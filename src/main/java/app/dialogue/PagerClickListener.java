/*
 * Moves the slide ViewPager one page forward or back on a click, based on the activity's
 * currentPage; a forward click on page index 6 instead stores the seenOnce preference and opens
 * the OnBoarding screen.
 */
package app.dialogue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telvavan.dialogoruskor.MainActivity;
import com.telvavan.dialogoruskor.OnBoarding;

public final class PagerClickListener implements View.OnClickListener {
	/**
	 * Mode 0 is the forward button; any other value goes back one page.
	 */
	public final int mode;
	public final MainActivity mainActivity;

	public PagerClickListener(MainActivity mainActivity2, int i) {
		this.mode = i;
		this.mainActivity = mainActivity2;
	}

	@Override
	public final void onClick(View view) {
		int i = this.mode;
		MainActivity mainActivity2 = this.mainActivity;
		switch (i) {
			case 0:
				int i2 = mainActivity2.currentPage;
				if (i2 == 6) {
					mainActivity2.prefs.edit().putString("seenOnce", "seenOnce").apply();
					mainActivity2.startActivity(new Intent(mainActivity2, OnBoarding.class));
					return;
				}
				ViewPager pager = mainActivity2.slideViewPager;
				pager.setCurrentItem(i2 + 1);
				return;
			default:
				// Steps back from the activity's current page, e.g. currentPage 3 moves the pager
				// to page 2.
				mainActivity2.slideViewPager.setCurrentItem(mainActivity2.currentPage - 1);
				return;
		}
	}
}
