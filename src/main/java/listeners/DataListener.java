package listeners;

import android.view.View;
import com.telvavan.dialogoruskor.Levels;
import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class DataListener implements ValueEventListener {
    public final Object owner;
    public final int mode;

    public DataListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        switch (mode) {
            case 26: {
                com.telvavan.dialogoruskor.FlashCardLeftSwipe screen = (com.telvavan.dialogoruskor.FlashCardLeftSwipe) owner;
                java.util.ArrayList<String> words = new java.util.ArrayList<>();
                java.util.ArrayList<String> translations = new java.util.ArrayList<>();
                if (snapshot.hasChild("diaListWord") && snapshot.hasChild("diaListTrans")) {
                    screen.words = ((String) snapshot.child("diaListWord").getValue()).split(",,");
                    screen.translations = ((String) snapshot.child("diaListTrans").getValue()).split(",,");
                    for (int i = 0; i < screen.words.length && i < screen.translations.length; i++) {
                        if (!screen.words[i].isEmpty()) {
                            words.add(screen.words[i]);
                            translations.add(screen.translations[i]);
                        }
                    }
                }
                screen.recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(screen));
                screen.recyclerView.setAdapter(new app.dialogue.WordListAdapter(words, translations, screen.context));
                break;
            }
            case 28: {
                Levels levels = (Levels) owner;
                long[] intervals = {1800, 86400, 230400, 432000, 2160000};
                String[] steps = {"repeatCountOne", "repeatCountTwo", "repeatCountThree", "repeatCountFour", "repeatCountFive", "repeatCountFinish"};
                LocalDateTime now = LocalDateTime.now();
                boolean reviewDue = false;
                for (DataSnapshot dia : snapshot.getChildren()) {
                    if (!dia.hasChild("dialogId") || !dia.hasChild("timerState")) {
                        continue;
                    }
                    int done = 0;
                    for (String step : steps) {
                        if (dia.hasChild(step)) {
                            done++;
                        }
                    }
                    LocalDateTime stored = LocalDateTime.parse((String) dia.child("timerState").getValue(), DateTimeFormatter.ISO_LOCAL_DATE_TIME);
                    if (done >= 1 && done <= intervals.length && Duration.between(stored, now).getSeconds() >= intervals[done - 1]) {
                        reviewDue = true;
                    }
                }
                levels.scheduleButton.setVisibility(reviewDue ? View.VISIBLE : View.INVISIBLE);
                break;
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
