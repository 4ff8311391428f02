package callbacks;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.telvavan.dialogoruskor.ListenRepeat;

public final class ListenRepeatValueListener implements ValueEventListener {
    public final ListenRepeat screen;

    public ListenRepeatValueListener(Object owner, int mode) {
        screen = (ListenRepeat) owner;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.hasChild("earnedScore")) {
            ListenRepeat.earnedScore = (int) (long) (Long) snapshot.child("earnedScore").getValue();
        }
        screen.flashWordsRaw = snapshot.hasChild("diaListWord") ? (String) snapshot.child("diaListWord").getValue() : "";
        screen.flashGrammarRaw = snapshot.hasChild("diaListTrans") ? (String) snapshot.child("diaListTrans").getValue() : "";
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
