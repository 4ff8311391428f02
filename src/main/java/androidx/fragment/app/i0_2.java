package androidx.fragment.app;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class i0_2 implements ValueEventListener, OnCompleteListener {
    private final Object owner;
    private final int mode;

    public i0_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        switch (mode) {
            case 3:
                break;
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }

    @Override
    public void onComplete(Task task) {
        switch (mode) {
            case 0:
                break;
        }
    }
}
