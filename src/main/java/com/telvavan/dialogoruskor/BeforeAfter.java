/*
 * Shows a video screen over a transparent window and starts a TextDownloadTask for a text file
 * under linkHost. showLinks takes a text and collects each <link>...</link> body into videoLinks
 * in order. It then gives the play button a ButtonClickListener with code 3. The button gets that
 * listener whether parsing succeeds or fails, and a failure also shows a short toast.
 */
package com.telvavan.dialogoruskor;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dialogue.TextDownloadTask;

import listeners.ButtonClickListener;

import com.google.android.youtube.player.YouTubeBaseActivity;

public class BeforeAfter extends YouTubeBaseActivity {

    /**
     * Base address; onCreate appends the path of the text file to it.
     */
    public static String linkHost = "http://lessons.example";

    /**
     * Grows by one entry per match on each showLinks call and is not cleared here.
     */
    public final ArrayList videoLinks = new ArrayList();
    public ImageView snapshotView;
    public Button playButton;

    public void closeVideo(View view) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_after);

        snapshotView = (ImageView) findViewById(R.id.snapshot);
        snapshotView.setVisibility(View.VISIBLE);
        playButton = (Button) findViewById(R.id.playYouTubeBut);

        YouTubePlayerView video = (YouTubePlayerView) findViewById(R.id.youTubeVideo);

        TextDownloadTask downloadTask = new TextDownloadTask(this);
        String link = linkHost + "/speakitContentEngKor3/youTubeLink.txt";
        downloadTask.execute(link);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public final void showLinks(String s) {
        // The lazy group stops at the first closing tag, so "<link>a</link><link>b</link>" yields
        // "a" then "b"; since the dot does not match line breaks, a link split across lines is not
        // found.
        try {
            // define match pattern
            Pattern pattern = Pattern.compile("<link>(.*?)</link>");
            // define matcher with pattern and current string
            Matcher matcher = pattern.matcher(s);

            // if an occurrence if a pattern was found in a given string...
            while (matcher.find()) {
                // ...then you can use group() methods.
                videoLinks.add(matcher.group(1));
            }
            // Throws IndexOutOfBoundsException when nothing matched, which sends control to the
            // catch below; a null text fails earlier, in matcher(), with a NullPointerException
            // that is caught the same way.
            videoLinks.get(0).toString();
            playButton.setOnClickListener(new ButtonClickListener(this, 3));

        } catch (RuntimeException e) {
            Toast.makeText(BeforeAfter.this, "No Internet connection", Toast.LENGTH_SHORT).show();
            playButton.setOnClickListener(new ButtonClickListener(this, 3));
            e.printStackTrace();
        }
    }
}
