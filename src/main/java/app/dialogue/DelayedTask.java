/*
 * Timer task that runs on the timer's thread and does one of two things. In mode 0 it opens
 * ExtraLogin from the onboarding screen; in any other mode it finishes a PopUpRecreate activity.
 */
package app.dialogue;

import android.app.Activity;
import android.content.Intent;

import com.telvavan.dialogoruskor.ExtraLogin;
import com.telvavan.dialogoruskor.OnBoarding;
import com.telvavan.dialogoruskor.PopUpRecreate;

import java.util.TimerTask;

public final class DelayedTask extends TimerTask {
    public final int mode;
    public final Activity activity;

    public DelayedTask(Activity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // The cast requires that mode 0 is only built with an OnBoarding activity; any
                // other activity throws ClassCastException when the task runs.
                OnBoarding onBoarding = (OnBoarding) this.activity;
                onBoarding.startActivity(new Intent(onBoarding, ExtraLogin.class));
                return;
            default:
                ((PopUpRecreate) this.activity).finish();
                return;
        }
    }
}
