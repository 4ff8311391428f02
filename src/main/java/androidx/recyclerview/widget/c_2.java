package androidx.recyclerview.widget;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.telvavan.dialogoruskor.Cate;
import com.telvavan.dialogoruskor.Harry;
import com.telvavan.dialogoruskor.ListenRepeat;
import com.telvavan.dialogoruskor.R;

public final class c_2 implements ValueEventListener {
    public final Object owner;
    public final int mode;

    public c_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        switch (mode) {
            case 4: {
                if (snapshot.hasChild("cateState")) {
                    Cate.cateState = (int) (long) (Long) snapshot.child("cateState").getValue();
                }
                if (Cate.cateState >= 5) {
                    Cate.isFinalStage = true;
                    ((Cate) owner).repeatButton.setVisibility(0);
                    ((Cate) owner).nextButton.setText(R.string.next_stage6);
                }
                ((Cate) owner).updateLoopIcons(Cate.cateState);
                break;
            }
            case 5: {
                Harry harry = (Harry) owner;
                if (snapshot.hasChild("harryState")) {
                    Harry.loopCount = (int) (long) (Long) snapshot.child("harryState").getValue();
                }
                if (Harry.loopCount >= 5) {
                    Harry.lastStage = true;
                    harry.repeatButton.setVisibility(0);
                    harry.nextButton.setVisibility(0);
                    harry.nextButton.setText(R.string.next_stage7);
                }
                harry.updateLoopIcons(Harry.loopCount);
                break;
            }
            case 6:
                if (snapshot.hasChild("listenState")) {
                    ListenRepeat.listenState = (int) (long) (Long) snapshot.child("listenState").getValue();
                }
                ((ListenRepeat) owner).updateLoopIcons();
                break;
            case 7:
                com.telvavan.dialogoruskor.Recreate.recreateState = snapshot.hasChild("recreateState") ? (int) (long) (Long) snapshot.child("recreateState").getValue() : 0;
                ((com.telvavan.dialogoruskor.Recreate) owner).updateLoopIcons();
                break;
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
