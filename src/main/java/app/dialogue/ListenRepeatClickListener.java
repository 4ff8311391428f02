/*
 * Handles every button on the ListenRepeat screen through one listener class, choosing its
 * behaviour from the action code given at construction. It reads and changes the screen's public
 * state directly: the recorder, the playback players, and the recording, firstRun, micEnabled and
 * permissionGranted flags. The default action toggles recording into ListenRepeat.audioFilePath,
 * and action 0 plays that file back. The recording must therefore be stopped before playback so
 * that the file is complete. Actions 4 to 11 only open other screens.
 */
package app.dialogue;

import android.content.Intent;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.telvavan.dialogoruskor.Cate;
import com.telvavan.dialogoruskor.DialogueMaterial;
import com.telvavan.dialogoruskor.Harry;
import com.telvavan.dialogoruskor.LastStage;
import com.telvavan.dialogoruskor.ListenRepeat;
import com.telvavan.dialogoruskor.R;
import com.telvavan.dialogoruskor.Recreate;
import com.telvavan.dialogoruskor.SpeakitDialogs;
import com.telvavan.dialogoruskor.VocabTraining;

import java.io.IOException;

public final class ListenRepeatClickListener implements View.OnClickListener {

    public final ListenRepeat screen;

    /**
     * Chosen per button: 0 plays back the recording, 1 to 3 replay the current line (1 and 2 first
     * store a speed), 4 to 11 open a screen, and any other value toggles recording.
     */
    public final int action;

    public ListenRepeatClickListener(ListenRepeat screen, int action) {
        this.screen = screen;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {

            case 0:
                // micEnabled becomes true only after a record toggle with permission granted.
                // Until then this tap stops and clears bubblePlayer instead of playing anything.
                if (screen.micEnabled) {
                    // An unfinished recording is stopped and released first, so the output file is
                    // closed before the player reads it.
                    if (screen.recording) {
                        if (screen.recorder != null) {
                            screen.recorder.stop();
                            screen.recorder.release();
                            screen.recorder = null;
                            screen.recording = false;
                        }
                    }

                    // Any earlier playback player is released before it is replaced, so only one
                    // stays alive.
                    if (screen.recordPlayer != null) {
                        screen.recordPlayer.release();
                    }
                    screen.recordPlayer = new MediaPlayer();
                    try {
                        screen.recordPlayer.setDataSource(ListenRepeat.audioFilePath);
                        screen.recordPlayer.prepare();
                        screen.recordPlayer.start();
                    } catch (IOException e) {
                        Log.e("AudioRecordTest", "prepare() failed");
                    }
                } else {
                    if (screen.bubblePlayer != null) {
                        screen.bubblePlayer.stop();
                        screen.bubblePlayer.release();
                        screen.bubblePlayer = null;
                    }
                }

                if (screen.micEnabled) {
                    screen.recordIcon.setImageResource(R.drawable.record_audio_back);
                }

                // With firstRun set back to true, the next record tap starts a new recording
                // instead of trying to stop one that has just been closed.
                screen.firstRun = true;
                break;

            case 1:
                screen.saveSpeed("slow");

                screen.listenAgainBut.setBackgroundResource(R.drawable.slow_but_on);
                screen.replayCurrentLine();

                break;

            case 2:
                screen.saveSpeed("fast");
                screen.listenAgainBut.setBackgroundResource(R.drawable.fast_but_on);
                screen.replayCurrentLine();
                break;

            case 3:
                screen.replayCurrentLine();

                break;

            case 4:
                screen.startActivity(new Intent(screen, DialogueMaterial.class));
                break;

            case 5:
                screen.startActivity(new Intent(screen, ListenRepeat.class));
                break;

            case 6:
                screen.startActivity(new Intent(screen, Recreate.class));
                break;

            case 7:
                screen.startActivity(new Intent(screen, Cate.class));
                break;

            case 8:
                screen.startActivity(new Intent(screen, Harry.class));
                break;

            case 9:
                screen.startActivity(new Intent(screen, LastStage.class));
                break;

            case 10:
                screen.startActivity(new Intent(screen, SpeakitDialogs.class));
                break;

            case 11:
                screen.startActivity(new Intent(screen, VocabTraining.class));
                break;

            default:
                // requestPermissions returns before the user answers, so the check below sees
                // permissionGranted as it stood at the moment of the click. The value 200 is the
                // request code that comes back with the result.
                ActivityCompat.requestPermissions(screen, screen.audioPermissions, 200);

                if (screen.permissionGranted) {
                    if (screen.firstRun) {
                        screen.recorder = new MediaRecorder();
                        screen.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        screen.recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                        screen.recorder.setOutputFile(ListenRepeat.audioFilePath);
                        screen.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                        try {
                            screen.recorder.prepare();
                        } catch (IOException ignored) {
                        }
                        screen.recorder.start();

                        screen.recording = true;
                    } else {
                        if (screen.recorder != null) {
                            screen.recorder.stop();
                            screen.recorder.release();
                            screen.recorder = null;
                            screen.recording = false;
                        }
                    }

                    // Starting shows the playback button and the animated recording icon, while
                    // stopping shows the idle icon. Either drawable is started only when it is an
                    // animated vector.
                    if (screen.firstRun) {
                        screen.playBackAudio.setVisibility(View.VISIBLE);
                        screen.playBackAudio.setImageResource(R.drawable.play_audio_rec_back);
                        screen.recordIcon.setImageResource(R.drawable.record_audio);

                        Drawable drawable = screen.recordIcon.getDrawable();

                        if (drawable instanceof AnimatedVectorDrawableCompat) {
                            ((AnimatedVectorDrawableCompat) drawable).start();
                        } else if (drawable instanceof AnimatedVectorDrawable) {
                            ((AnimatedVectorDrawable) drawable).start();
                        }
                    } else {
                        screen.recordIcon.setImageResource(R.drawable.record_audio_back);

                        Drawable drawable2 = screen.recordIcon.getDrawable();

                        if (drawable2 instanceof AnimatedVectorDrawableCompat) {
                            ((AnimatedVectorDrawableCompat) drawable2).start();
                        } else if (drawable2 instanceof AnimatedVectorDrawable) {
                            ((AnimatedVectorDrawable) drawable2).start();
                        }
                    }

                    screen.firstRun = !screen.firstRun;
                    screen.micEnabled = true;
                }
        }
    }
}
