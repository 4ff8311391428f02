package app.dialogue;

import com.telvavan.dialogoruskor.LastStage;

import java.util.HashMap;

public final class LastStageStateListener implements i7.l_2 {
    public final int mode;
    public final LastStage stage;

    public LastStageStateListener(LastStage stage, int mode) {
        this.mode = mode;
        this.stage = stage;
    }

    @Override
    public final void l(i7.a_2 snapshot) {
        switch (this.mode) {
            case 0:
                if (snapshot.e("cateState")) {
                    this.stage.savedDialog = (int) (long) (Long) snapshot.a("cateState").d();
                    if (snapshot.e("harryState")) {
                        this.stage.savedStage = (int) (long) (Long) snapshot.a("harryState").d();
                        HashMap unlockMap = this.stage.emptyProgress;
                        if (this.stage.savedStage > 4 && this.stage.savedDialog > 4) {
                            unlockMap.put("repeatCountOne", 1);
                            this.stage.dialogRecord = x9.h_2.C();
                            unlockMap.put("timerState", z9.b_2.b().a(this.stage.dialogRecord));
                        }
                        if (snapshot.e("repeatCountFour")
                                && this.stage.savedStage > 4 && this.stage.savedDialog > 4) {
                            unlockMap.put("repeatCountFinish", 1);
                            this.stage.dialogRecord = x9.h_2.C();
                            unlockMap.put("timerState", z9.b_2.b().a(this.stage.dialogRecord));
                        } else if (snapshot.e("repeatCountThree")
                                && this.stage.savedStage > 4 && this.stage.savedDialog > 4) {
                            unlockMap.put("repeatCountFour", 1);
                            this.stage.dialogRecord = x9.h_2.C();
                            unlockMap.put("timerState", z9.b_2.b().a(this.stage.dialogRecord));
                        } else if (snapshot.e("repeatCountTwo")
                                && this.stage.savedStage > 4 && this.stage.savedDialog > 4) {
                            unlockMap.put("repeatCountThree", 1);
                            this.stage.dialogRecord = x9.h_2.C();
                            unlockMap.put("timerState", z9.b_2.b().a(this.stage.dialogRecord));
                        } else if (snapshot.e("repeatCountOne")
                                && this.stage.savedStage > 4 && this.stage.savedDialog > 4) {
                            unlockMap.put("repeatCountTwo", 1);
                            this.stage.dialogRecord = x9.h_2.C();
                            unlockMap.put("timerState", z9.b_2.b().a(this.stage.dialogRecord));
                        }
                    }
                }
                break;
            default:
                for (int i = 0; i < this.stage.stageOrder.length; i++) {
                    if (snapshot.e("diaFinished" + i)) {
                        this.stage.pendingItems.add(Integer.valueOf(i));
                    }
                }
                if (snapshot.e("highestDialog")) {
                    long highestDialog = (Long) snapshot.a("highestDialog").d();
                }
                break;
        }
    }

    @Override
    public final void g(i7.b_2 dataEvent) {
    }
}
