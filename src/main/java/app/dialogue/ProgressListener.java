/*
 * Reads a Firebase snapshot into a SpeakTest, in one of two modes chosen by the action code. Mode
 * 0 reads the two stage scores and, when both exceed 4, records in test.repeatState the next
 * repeat step and a fresh timer timestamp. Any other code collects the indexes of finished
 * dialogues into test.finishedDialogs. Results are written only into the test object; nothing here
 * writes back to the database.
 */
package app.dialogue;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.telvavan.dialogoruskor.SpeakTest;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class ProgressListener implements ValueEventListener {

    public final SpeakTest test;

    public final int action;

    public ProgressListener(SpeakTest test, int action) {
        this.test = test;
        this.action = action;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {

        switch (action) {

            case 0:
                if (snapshot.hasChild("cateState")) {
                    // Firebase returns whole numbers as Long, hence the cast. A value stored as
                    // another type would throw ClassCastException here.
                    test.cateState = ((Long) snapshot.child("cateState").getValue()).intValue();

                    if (snapshot.hasChild("harryState")) {
                        test.harryState = ((Long) snapshot.child("harryState").getValue()).intValue();
                        
                        // Both scores must be above 4. For example, cateState 5 and harryState 4
                        // writes nothing, while 5 and 5 puts repeatCountOne and timerState even
                        // when a later count already exists.
                        if (test.harryState > 4 && test.cateState > 4) {
                            test.repeatState.put("repeatCountOne", 1);

                            test.timerStart = LocalDateTime.now();
                            test.repeatState.put("timerState", DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(test.timerStart));
                        }

                        // Advance the repeat counter by one step past the highest one already stored
                        if (snapshot.hasChild("repeatCountFour") && test.harryState > 4 && test.cateState > 4) {
                            // Only the highest stored count is advanced. For example, with
                            // repeatCountOne and repeatCountTwo stored, the checks for Four and
                            // Three fail and repeatCountThree is put, overwriting timerState with
                            // the current local time as ISO text without a zone.
                            test.repeatState.put("repeatCountFinish", 1);

                            test.timerStart = LocalDateTime.now();
                            test.repeatState.put("timerState", DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(test.timerStart));

                        } else if (snapshot.hasChild("repeatCountThree") && test.harryState > 4 && test.cateState > 4) {
                            test.repeatState.put("repeatCountFour", 1);

                            test.timerStart = LocalDateTime.now();
                            test.repeatState.put("timerState", DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(test.timerStart));
                        } else if (snapshot.hasChild("repeatCountTwo") && test.harryState > 4 && test.cateState > 4) {
                            test.repeatState.put("repeatCountThree", 1);

                            test.timerStart = LocalDateTime.now();
                            test.repeatState.put("timerState", DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(test.timerStart));
                        } else if (snapshot.hasChild("repeatCountOne") && test.harryState > 4 && test.cateState > 4) {
                            test.repeatState.put("repeatCountTwo", 1);

                            test.timerStart = LocalDateTime.now();
                            test.repeatState.put("timerState", DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(test.timerStart));
                        }
                    }
                }
                break;

            default:
                // Dialogue indexes run from 0 to dialogIds.length minus 1, and index j counts as
                // finished when a child named diaFinished plus j exists, such as diaFinished3 for
                // index 3.
                for (int j = 0; j < test.dialogIds.length; j++) {
                    if (snapshot.hasChild("diaFinished" + j)) {
                        test.finishedDialogs.add(j);
                    }
                }

                if (snapshot.hasChild("highestDialog")) {
                    long id = ((Long) snapshot.child("highestDialog").getValue());
                }
                break;
        }
    }
}
