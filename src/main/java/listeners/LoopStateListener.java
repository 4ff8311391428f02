package listeners;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.telvavan.dialogoruskor.Cate;
import com.telvavan.dialogoruskor.Harry;
import com.telvavan.dialogoruskor.ListenRepeat;
import com.telvavan.dialogoruskor.R;

public final class LoopStateListener implements ValueEventListener {
    public final Object owner;
    public final int mode;

    public LoopStateListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        switch (mode) {
            case 4: {
                if (snapshot.hasChild("cateState")) {
                    Cate.cateState = ((Long) snapshot.child("cateState").getValue()).intValue();
                }
                if (Cate.cateState >= 5) {
                    Cate.isFinalStage = true;
                    ((Cate) owner).repeatButton.setVisibility(View.VISIBLE);
                    ((Cate) owner).nextButton.setText(R.string.next_stage6);
                }
                ((Cate) owner).updateLoopIcons(Cate.cateState);
                break;
            }
            case 5: {
                Harry harry = (Harry) owner;
                if (snapshot.hasChild("harryState")) {
                    Harry.loopCount = ((Long) snapshot.child("harryState").getValue()).intValue();
                }
                if (Harry.loopCount >= 5) {
                    Harry.lastStage = true;
                    harry.repeatButton.setVisibility(View.VISIBLE);
                    harry.nextButton.setVisibility(View.VISIBLE);
                    harry.nextButton.setText(R.string.next_stage7);
                }
                harry.updateLoopIcons(Harry.loopCount);
                break;
            }
            case 6:
                if (snapshot.hasChild("listenState")) {
                    ListenRepeat.listenState = ((Long) snapshot.child("listenState").getValue()).intValue();
                }
                ((ListenRepeat) owner).updateLoopIcons();
                break;
            case 7:
                com.telvavan.dialogoruskor.Recreate.recreateState = snapshot.hasChild("recreateState") ? ((Long) snapshot.child("recreateState").getValue()).intValue() : 0;
                ((com.telvavan.dialogoruskor.Recreate) owner).updateLoopIcons();
                break;
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
