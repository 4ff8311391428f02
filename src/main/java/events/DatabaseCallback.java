package events;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class DatabaseCallback implements ValueEventListener {
    public final Object owner;
    public final int mode;

    public DatabaseCallback(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        switch (mode) {
            case 24:
                if (snapshot.hasChild("grammarState")) {
                    com.telvavan.dialogoruskor.DialogueMaterial material = (com.telvavan.dialogoruskor.DialogueMaterial) owner;
                    material.listenAgainButton.setVisibility(android.view.View.VISIBLE);
                    material.pressMeText.setVisibility(android.view.View.VISIBLE);
                    material.pressMeText2.setVisibility(android.view.View.VISIBLE);
                }
                break;
            case 25: {
                com.telvavan.dialogoruskor.ExtraLogin login = (com.telvavan.dialogoruskor.ExtraLogin) owner;
                Class<?> next = com.telvavan.dialogoruskor.Levels.class;
                if (snapshot.hasChild("dialogId") && snapshot.hasChild("lastStage")) {
                    com.telvavan.dialogoruskor.ExtraLogin.latestDialog = ((Long) snapshot.child("dialogId").getValue()).intValue();
                    com.telvavan.dialogoruskor.ExtraLogin.latestStage = ((Long) snapshot.child("lastStage").getValue()).intValue();
                    next = com.telvavan.dialogoruskor.LatestActivityAlert.class;
                }
                login.startActivity(new android.content.Intent(login, next));
                break;
            }
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
