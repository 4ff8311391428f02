package database;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class EntryQueryListener implements ValueEventListener {
    public EntryQueryListener(int list) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        for (DataSnapshot entry : snapshot.getChildren()) {
            entry.getRef().removeValue();
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
