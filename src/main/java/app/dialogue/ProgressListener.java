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
                    test.stage = ((Long) snapshot.child("cateState").getValue()).intValue();

                    if (snapshot.hasChild("harryState")) {
                        test.scoreCount = ((Long) snapshot.child("harryState").getValue()).intValue();
                        
                        if (test.scoreCount > 4 && test.stage > 4) {
                            test.repeatState.put("repeatCountOne", 1);

                            test.dialogStore = LocalDateTime.now();
                            test.repeatState.put("timerState", DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(test.dialogStore));
                        }

                        // Advance the repeat counter by one step past the highest one already stored
                        if (snapshot.hasChild("repeatCountFour") && test.scoreCount > 4 && test.stage > 4) {
                            test.repeatState.put("repeatCountFinish", 1);

                            test.dialogStore = LocalDateTime.now();
                            test.repeatState.put("timerState", DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(test.dialogStore));

                        } else if (snapshot.hasChild("repeatCountThree") && test.scoreCount > 4 && test.stage > 4) {
                            test.repeatState.put("repeatCountFour", 1);

                            test.dialogStore = LocalDateTime.now();
                            test.repeatState.put("timerState", DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(test.dialogStore));
                        } else if (snapshot.hasChild("repeatCountTwo") && test.scoreCount > 4 && test.stage > 4) {
                            test.repeatState.put("repeatCountThree", 1);

                            test.dialogStore = LocalDateTime.now();
                            test.repeatState.put("timerState", DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(test.dialogStore));
                        } else if (snapshot.hasChild("repeatCountOne") && test.scoreCount > 4 && test.stage > 4) {
                            test.repeatState.put("repeatCountTwo", 1);

                            test.dialogStore = LocalDateTime.now();
                            test.repeatState.put("timerState", DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(test.dialogStore));
                        }
                    }
                }
                break;

            default:
                for (int j = 0; j < test.dialogIds.length; j++) {
                    if (snapshot.hasChild("diaFinished" + j)) {
                        test.recordList.add(j);
                    }
                }

                if (snapshot.hasChild("highestDialog")) {
                    long id = ((Long) snapshot.child("highestDialog").getValue());
                }
                break;
        }
    }
}
