package app.dialogue;

import com.telvavan.dialogoruskor.SpeakTest;

public final class ProgressListener implements i7.l_2 {

    public final SpeakTest test;

    public final int action;

    public ProgressListener(SpeakTest test, int action) {
        this.test = test;
        this.action = action;
    }

    @Override
    public void g(i7.b_2 databaseError) {
    }

    @Override
    public void l(i7.a_2 snapshot) {

        switch (action) {

            case 0:
                if (snapshot.e("cateState")) {
                    test.stageNumber = ((Long) snapshot.a("cateState").d()).intValue();

                    if (snapshot.e("harryState")) {
                        test.stageIndex = ((Long) snapshot.a("harryState").d()).intValue();
                        
                        if (test.stageIndex > 4 && test.stageNumber > 4) {
                            test.repeatState.put("repeatCountOne", 1);

                            test.dialogStore = x9.h_2.C();
                            test.repeatState.put("timerState", z9.b_2.b().a(test.dialogStore));
                        }

                        // Advance the repeat counter by one step past the highest one already stored
                        if (snapshot.e("repeatCountFour") && test.stageIndex > 4 && test.stageNumber > 4) {
                            test.repeatState.put("repeatCountFinish", 1);

                            test.dialogStore = x9.h_2.C();
                            test.repeatState.put("timerState", z9.b_2.b().a(test.dialogStore));

                        } else if (snapshot.e("repeatCountThree") && test.stageIndex > 4 && test.stageNumber > 4) {
                            test.repeatState.put("repeatCountFour", 1);

                            test.dialogStore = x9.h_2.C();
                            test.repeatState.put("timerState", z9.b_2.b().a(test.dialogStore));
                        } else if (snapshot.e("repeatCountTwo") && test.stageIndex > 4 && test.stageNumber > 4) {
                            test.repeatState.put("repeatCountThree", 1);

                            test.dialogStore = x9.h_2.C();
                            test.repeatState.put("timerState", z9.b_2.b().a(test.dialogStore));
                        } else if (snapshot.e("repeatCountOne") && test.stageIndex > 4 && test.stageNumber > 4) {
                            test.repeatState.put("repeatCountTwo", 1);

                            test.dialogStore = x9.h_2.C();
                            test.repeatState.put("timerState", z9.b_2.b().a(test.dialogStore));
                        }
                    }
                }
                break;

            default:
                for (int j = 0; j < test.dialogIds.length; j++) {
                    if (snapshot.e("diaFinished" + j)) {
                        test.recordList.add(j);
                    }
                }

                if (snapshot.e("highestDialog")) {
                    long id = ((Long) snapshot.a("highestDialog").d());
                }
                break;
        }
    }
}
