package listeners;

import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.telvavan.dialogoruskor.R;
import com.telvavan.dialogoruskor.RepeatTimer;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;

import java.util.Comparator;
import java.util.List;

public final class ValueListener implements ValueEventListener {
    private static final String[] STEPS = {"repeatCountOne", "repeatCountTwo", "repeatCountThree", "repeatCountFour", "repeatCountFive", "repeatCountFinish"};
    public final RepeatTimer timer;
    public final String[] names;

    public ValueListener(RepeatTimer timer, String[] names, int mode) {
        this.timer = timer;
        this.names = names;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        timer.dueDialogs.clear();
        timer.upcomingDialogs.clear();
        long[] left = new long[names.length];
        LocalDateTime now = LocalDateTime.now();
        for (int id = 0; id < names.length; id++) {
            DataSnapshot dia = snapshot.child("newDia" + id);
            int step = 0;
            for (String name : STEPS) {
                if (dia.hasChild(name)) {
                    step++;
                }
            }
            if (step == 0 || step > timer.times.length || !dia.hasChild("timerState")) {
                continue;
            }
            LocalDateTime due = LocalDateTime.parse((String) dia.child("timerState").getValue()).plusSeconds(timer.times[step - 1]);
            timer.timeLeft = Duration.between(now, due);
            left[id] = timer.timeLeft.getSeconds();
            (left[id] > 0 ? timer.upcomingDialogs : timer.dueDialogs).add(id);
        }
        timer.upcomingDialogs.sort(new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return Long.compare(left[(Integer) a], left[(Integer) b]);
            }
        });
        show(timer.dueDialogs, R.id.repeatNowSubTitle, R.id.dialogRepeat0, R.id.dialogRepeat1);
        show(timer.upcomingDialogs, R.id.repeatNowSub2Title, R.id.dialogRepeat2, R.id.dialogRepeat3);
        timer.repeatNoneLayout.setVisibility(timer.dueDialogs.isEmpty() ? View.VISIBLE : View.GONE);
        timer.repeatPopupLayout.setVisibility(timer.dueDialogs.isEmpty() && timer.upcomingDialogs.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void show(List<Object> ids, int title, int... slots) {
        timer.findViewById(title).setVisibility(ids.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < slots.length; i++) {
            TextView slot = timer.findViewById(slots[i]);
            slot.setVisibility(i < ids.size() ? View.VISIBLE : View.GONE);
            if (i < ids.size()) {
                slot.setText(names[(Integer) ids.get(i)]);
                slot.setTag(ids.get(i));
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
