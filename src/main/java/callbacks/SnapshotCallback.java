package callbacks;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.telvavan.dialogoruskor.Harry;

public final class SnapshotCallback implements ValueEventListener {
    public final Harry harry;

    public SnapshotCallback(Harry harry, int mode) {
        this.harry = harry;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (snapshot.hasChild("earnedScore")) {
            harry.score = (int) (long) (Long) snapshot.child("earnedScore").getValue();
            harry.earningsAmount.setText(Integer.toString(harry.score));
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
