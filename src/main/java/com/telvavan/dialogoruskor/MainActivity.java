/*
 * Sets up the launch screen. It initializes the ThreeTen date-time backport, opens private shared
 * preferences, and fills a ViewPager of slides with a row of seven dot indicators. If the
 * preference "seenOnce" holds "seenOnce", it starts OnBoarding at once. Otherwise it swaps the two
 * onboarding layouts so the second one shows, and gives the next button a PagerClickListener. The
 * back button gets a PagerClickListener in both cases. updateDots rebuilds every dot on each call,
 * so it can be called again with any page index from 0 to 6.
 */
package com.telvavan.dialogoruskor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.dialogue.SlidePagerAdapter;
import app.dialogue.PagerClickListener;
import app.dialogue.TabPageListener;

import com.jakewharton.threetenabp.AndroidThreeTen;

public class MainActivity extends AppCompatActivity {


    public ViewPager slideViewPager;
    public LinearLayout dotLayout;
    public Button backButton, nextButton;
    public TextView[] dots;
    public final String prefsName = "com.telvavan.dialogoruskor";
    public int currentPage;
    public SharedPreferences prefs;
    public ConstraintLayout onBoardOneLayout;
    public RelativeLayout onBoardTwoLayout;

    public final TabPageListener pageChangeListener = new TabPageListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any other setup so that ThreeTen time-zone data is loaded before anything
        // uses it.
        AndroidThreeTen.init(this);

        setContentView(R.layout.activity_main);

        prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        onBoardOneLayout = findViewById(R.id.onBoardOne);
        onBoardTwoLayout = findViewById(R.id.onBoardTwo);
        // The first layout is shown by default and is swapped out only on the branch where
        // seenOnce is not set.
        onBoardTwoLayout.setVisibility(View.INVISIBLE);
        onBoardOneLayout.setVisibility(View.VISIBLE);

        slideViewPager = findViewById(R.id.slideViewPager);
        dotLayout = findViewById(R.id.dotLayout);


        SlidePagerAdapter adapter = new SlidePagerAdapter(this);
        slideViewPager.setAdapter(adapter);

        // Highlights the first dot before the page listener is attached, so the initial page is
        // marked even if no page change ever fires.
        updateDots(0);
        slideViewPager.addOnPageChangeListener(pageChangeListener);

        backButton = findViewById(R.id.backBtn);
        nextButton = findViewById(R.id.nextBtn);

        // A missing key returns the default empty string, so a fresh install follows the else
        // branch.
        if (prefs.getString("seenOnce", "").equals("seenOnce")) {

            Intent register = new Intent(MainActivity.this, OnBoarding.class);
            startActivity(register);

        } else {

            onBoardTwoLayout.setVisibility(View.VISIBLE);
            onBoardOneLayout.setVisibility(View.INVISIBLE);

            // Only this branch gives the next button a click listener; when OnBoarding is launched
            // it has none.
            nextButton.setOnClickListener(new PagerClickListener(this, 0));

        }
        backButton.setOnClickListener(new PagerClickListener(this, 1));

    }

    /**
     * Precondition: i must be from 0 to 6, because the array holds seven dots; any other value
     * throws ArrayIndexOutOfBoundsException after the new dots are already added.
     */
    public final void updateDots(int i) {

        dots = new TextView[7];
        // Clearing the old views stops each call from adding seven more dots to the row.
        dotLayout.removeAllViews();

        for (int a = 0; a < dots.length; a++) {

            dots[a] = new TextView(this);
            dots[a].setText(Html.fromHtml("&#8226"));
            dots[a].setTextSize(35);
            dots[a].setTextColor(getResources().getColor(R.color.colorPrimary));
            dotLayout.addView(dots[a]);

        }
        // All dots start in the primary color, and only the one at index i is recolored orange.
        if (dots.length > 0)
            dots[i].setTextColor(getResources().getColor(R.color.orangeButton));
    }

}
