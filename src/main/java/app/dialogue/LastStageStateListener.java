/*
 * Reads a user's progress snapshot from Firebase into a LastStage screen, choosing its work by the
 * mode fixed at construction. Mode 0 loads the two stage states into the stage. When both states
 * exceed 4, it also records repeat-count unlock flags and a timer start in the stage's repeatState
 * map. Any other mode collects the indices of finished dialogues. The listener only writes into
 * the stage's fields and map and saves nothing itself, and cancellation is ignored.
 */
package app.dialogue;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.telvavan.dialogoruskor.LastStage;

import java.util.HashMap;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class LastStageStateListener implements ValueEventListener {
    public final int mode;
    public final LastStage stage;

    public LastStageStateListener(LastStage stage, int mode) {
        this.mode = mode;
        this.stage = stage;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        switch (this.mode) {
            case 0:
                if (snapshot.hasChild("cateState")) {
                    // The database returns whole numbers as Long, so each value is cast and
                    // narrowed to int; a value of another type here would throw
                    // ClassCastException.
                    this.stage.cateState = ((Long) snapshot.child("cateState").getValue()).intValue();
                    if (snapshot.hasChild("harryState")) {
                        this.stage.harryState = ((Long) snapshot.child("harryState").getValue()).intValue();
                        // The map is the stage's own object, so the puts below change the stage's
                        // state directly.
                        HashMap unlockMap = this.stage.repeatState;
                        // Both states must exceed 4: harryState 5 with cateState 5 passes, while 4
                        // with 7 does not. Reaching this block always sets repeatCountOne and
                        // stamps a timer start.
                        if (this.stage.harryState > 4 && this.stage.cateState > 4) {
                            unlockMap.put("repeatCountOne", 1);
                            this.stage.timerStart = LocalDateTime.now();
                            unlockMap.put("timerState", DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(this.stage.timerStart));
                        }
                        // Checked from the highest count down, so only the step after the highest
                        // stored one is unlocked. For example, a snapshot with repeatCountTwo and
                        // repeatCountOne gets repeatCountThree only. The timer text is the ISO
                        // local date-time of now and overwrites the one written above.
                        if (snapshot.hasChild("repeatCountFour")
                                && this.stage.harryState > 4 && this.stage.cateState > 4) {
                            unlockMap.put("repeatCountFinish", 1);
                            this.stage.timerStart = LocalDateTime.now();
                            unlockMap.put("timerState", DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(this.stage.timerStart));
                        } else if (snapshot.hasChild("repeatCountThree")
                                && this.stage.harryState > 4 && this.stage.cateState > 4) {
                            unlockMap.put("repeatCountFour", 1);
                            this.stage.timerStart = LocalDateTime.now();
                            unlockMap.put("timerState", DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(this.stage.timerStart));
                        } else if (snapshot.hasChild("repeatCountTwo")
                                && this.stage.harryState > 4 && this.stage.cateState > 4) {
                            unlockMap.put("repeatCountThree", 1);
                            this.stage.timerStart = LocalDateTime.now();
                            unlockMap.put("timerState", DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(this.stage.timerStart));
                        } else if (snapshot.hasChild("repeatCountOne")
                                && this.stage.harryState > 4 && this.stage.cateState > 4) {
                            unlockMap.put("repeatCountTwo", 1);
                            this.stage.timerStart = LocalDateTime.now();
                            unlockMap.put("timerState", DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(this.stage.timerStart));
                        }
                    }
                }
                break;
            default:
                // Checks one child per dialogue: if dialoguesId has 3 entries, diaFinished0 to
                // diaFinished2 are tested, and each one present adds its index to finishedDialogs.
                for (int i = 0; i < this.stage.dialoguesId.length; i++) {
                    if (snapshot.hasChild("diaFinished" + i)) {
                        this.stage.finishedDialogs.add(Integer.valueOf(i));
                    }
                }
                if (snapshot.hasChild("highestDialog")) {
                    long highestDialog = (Long) snapshot.child("highestDialog").getValue();
                }
                break;
        }
    }

    @Override
    public final void onCancelled(DatabaseError dataEvent) {
    }
}
