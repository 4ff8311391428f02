package app.dialogue;

import android.view.View;

import com.telvavan.dialogoruskor.MainActivity;
import com.telvavan.dialogoruskor.R;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps MainActivity's dots, currentPage and Back/Next buttons in step with the selected ViewPager
 * page.
 */
public final class TabPageListener
  implements ViewPager.OnPageChangeListener {

  public final MainActivity activity;

  public TabPageListener(MainActivity activity) {
    this.activity = activity;
  }

  public final void onPageSelected(int index) {
    // Update dot indicators for new page
    activity.updateDots(index);

    // Store the current page index
    activity.currentPage = index;

    // First page: hide "Back" and set the next button text
    if (index == 0) {
      activity.backButton.setVisibility(View.INVISIBLE);
      activity.nextButton.setText(R.string.next);
      // The early return skips the Back label below, which is fine because the button is hidden
      // here.
      return;
    }

    // Last page: last page text & show "Back"
    if (index == activity.dots.length - 1) {
      // With only one dot, index 0 already returned above, so this branch never runs.
      activity.backButton.setVisibility(View.VISIBLE);
      activity.nextButton.setText(R.string.tab_text_4);

    } else {
      // Middle pages: show both buttons and standard text
      activity.nextButton.setVisibility(View.VISIBLE);
      activity.backButton.setVisibility(View.VISIBLE);
      activity.nextButton.setText(R.string.next);
    }

    // "Back" label on all non-first pages
    activity.backButton.setText(R.string.back_but);
  }

  /**
   * Empty bodies, present only because the interface requires them.
   */
  public final void onPageScrolled(int position, float offset, int offsetPixels) {
  }

  public final void onPageScrollStateChanged(int state) {
  }
}
