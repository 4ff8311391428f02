package listeners;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class DataListener implements ValueEventListener {
    private final Object owner;
    private final int mode;

    public DataListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        switch (mode) {
            case 26:
                break;
            case 28:
                break;
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
