package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.telvavan.dialogoruskor.BeforeAfter;
import com.telvavan.dialogoruskor.Feedback;
import com.telvavan.dialogoruskor.R;
import com.telvavan.dialogoruskor.Levels;
import com.telvavan.dialogoruskor.SpeakitDialogs;

public final class ButtonClickListener implements View.OnClickListener {
    public final Object owner;
    public final int mode;

    public ButtonClickListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 3: {
                BeforeAfter video = (BeforeAfter) owner;
                if (video.videoLinks.isEmpty()) {
                    Toast.makeText(video, "No Internet connection", Toast.LENGTH_SHORT).show();
                    break;
                }
                video.snapshotView.setVisibility(View.GONE);
                String link = video.videoLinks.get(0).toString();
                ((YouTubePlayerView) video.findViewById(R.id.youTubeVideo)).initialize("YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                        player.loadVideo(link);
                    }

                    @Override
                    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                    }
                });
                break;
            }
            case 4:
                ((Feedback) owner).submitRating(view);
                break;
            case 5:
                NavHostFragment.findNavController((Fragment) owner).navigate(R.id.action_First2Fragment_to_Second2Fragment);
                break;
            case 7: {
                SpeakitDialogs dialogs = (SpeakitDialogs) owner;
                dialogs.startActivity(new Intent(dialogs, Levels.class));
                break;
            }
        }
    }
}
