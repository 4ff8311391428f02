// Stand-in for the YouTube Android Player API's YouTubePlayerView: keeps the video asked for instead of playing it.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private String loadedVideo;
    private boolean playing;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        YouTubePlayer player = new YouTubePlayer() {
            @Override
            public void loadVideo(String videoId) {
                loadedVideo = videoId;
                playing = true;
            }

            @Override
            public void cueVideo(String videoId) {
                loadedVideo = videoId;
                playing = false;
            }

            @Override
            public void play() {
                playing = loadedVideo != null;
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, player, false));
    }

    public String getLoadedVideo() {
        return loadedVideo;
    }

    public boolean isPlaying() {
        return playing;
    }
}
