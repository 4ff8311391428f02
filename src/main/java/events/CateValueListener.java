package events;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.telvavan.dialogoruskor.Cate;

public final class CateValueListener implements ValueEventListener {
    public final Cate cate;

    public CateValueListener(Cate cate, int mode) {
        this.cate = cate;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.hasChild("earnedScore")) {
            cate.earnedScore = (int) (long) (Long) snapshot.child("earnedScore").getValue();
            cate.earningsAmountText.setText(Integer.toString(cate.earnedScore));
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
