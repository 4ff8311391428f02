/*
 * Shows one of nine bonus web pages, chosen by the static BonusMain.selectedIndex, in a WebView
 * under its matching title. Everything is set up in onCreate, and goToDia closes the screen.
 */
package com.telvavan.dialogoruskor;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialogue.WebErrorClient;

public class BonusContent extends AppCompatActivity {
    public TextView bonusNameText;
    public WebView webView;

    /**
     * Closes this screen and returns to whichever activity is below it.
     */
    public void goToDia(View view){
        finish();
    }
    public String[] bonusTitles;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus_content);
        bonusNameText = (TextView) findViewById(R.id.bonusName);

        // Array position, not the number in the file name, decides which page an index opens:
        // index 4 loads 7.romance and index 6 loads 5.interview.
        final String[] allBonuses = {
                "https://lessons.example/speakitContentRusKor/Bonuses/1.kpop.html",
                "https://lessons.example/speakitContentRusKor/Bonuses/2.slang.html",
                "https://lessons.example/speakitContentRusKor/Bonuses/3.party.html",
                "https://lessons.example/speakitContentRusKor/Bonuses/4.kdrama.html",
                "https://lessons.example/speakitContentRusKor/Bonuses/7.romance.html",
                "https://lessons.example/speakitContentRusKor/Bonuses/6.student.html",
                "https://lessons.example/speakitContentRusKor/Bonuses/5.interview.html",
                "https://lessons.example/speakitContentRusKor/Bonuses/8.bts.html",
                "https://lessons.example/speakitContentRusKor/Bonuses/9.gastro.html"
        };
        // Index-aligned with allBonuses, so the same index gives a page and its title.
        bonusTitles = new String[]{
                getResources().getString(R.string.bonusTitle1),
                getResources().getString(R.string.bonusTitle2),
                getResources().getString(R.string.bonusTitle3),
                getResources().getString(R.string.bonusTitle4),
                getResources().getString(R.string.bonusTitle5),
                getResources().getString(R.string.bonusTitle6),
                getResources().getString(R.string.bonusTitle7),
                getResources().getString(R.string.bonusTitle8),
                getResources().getString(R.string.bonusTitle9)
        };

        webView = (WebView) findViewById(R.id.webView0);
        // Passing true also clears cached files on disk, so each opening fetches the page again.
        webView.clearCache(true);
        webView.getSettings().setBuiltInZoomControls(false);

        // These two settings keep the scrollbars drawn over the content and always visible.
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebErrorClient(this, 0));

        // The index is read from a static field that BonusMain sets before this screen opens. If
        // it falls outside 0..8, no page loads and the title keeps its layout text.
        int clickedImage = BonusMain.selectedIndex;
        for (int i = 0; i < 9; i++) {
            if (i == clickedImage) {
                webView.loadUrl(allBonuses[i]);
                bonusNameText.setText(bonusTitles[i]);
            }
        }
    }
}
