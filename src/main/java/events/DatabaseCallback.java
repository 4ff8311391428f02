package events;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class DatabaseCallback implements ValueEventListener {
    private final Object owner;
    private final int mode;

    public DatabaseCallback(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        switch (mode) {
            case 24:
                break;
            case 25:
                break;
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
