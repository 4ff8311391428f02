package listeners;

import app.dialogue.DeleteConfirmListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class UserDataListener implements ValueEventListener, OnCompleteListener {
    public final Object owner;
    public final int mode;

    public UserDataListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        switch (mode) {
            case 3: {
                com.telvavan.dialogoruskor.Recreate recreate = (com.telvavan.dialogoruskor.Recreate) owner;
                if (snapshot.hasChild("earnedScore")) {
                    recreate.earnedScore = (int) (long) (Long) snapshot.child("earnedScore").getValue();
                    recreate.earningsAmount.setText(Integer.toString(recreate.earnedScore));
                }
                break;
            }
            case 4:
                if (snapshot.hasChild("vocabState")) {
                    com.telvavan.dialogoruskor.VocabTraining vocab = (com.telvavan.dialogoruskor.VocabTraining) owner;
                    vocab.listenAgainButton.setVisibility(android.view.View.VISIBLE);
                    vocab.grammarHintButton.setVisibility(android.view.View.VISIBLE);
                }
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
                if (task.isSuccessful()) {
                    com.telvavan.dialogoruskor.Profile profile = ((DeleteConfirmListener) owner).profile;
                    profile.signInClient.signOut();
                    FirebaseAuth.getInstance().signOut();
                    profile.deleteButton.setText(com.telvavan.dialogoruskor.R.string.accountDeleted);
                }
                break;
        }
    }
}
