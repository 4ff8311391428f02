/*
 * Serves as both the Firebase value listener and the task completion listener for a Profile
 * screen. A data change updates static counters, then sets the status text and the upgrade button
 * to match. A completed task opens MainActivity.
 */
package app.dialogue;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.telvavan.dialogoruskor.MainActivity;
import com.telvavan.dialogoruskor.Profile;

public final class ProfileStatusListener implements ValueEventListener, OnCompleteListener {
    public final Profile profile;

    public ProfileStatusListener(Profile activity) {
        this.profile = activity;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        if (snapshot.hasChild("userStatus")) {
            // The value is cast to Long, unboxed and narrowed to int. Firebase returns whole
            // numbers as Long, and a non-numeric value would throw ClassCastException.
            Profile.wordCount = (int) (long) (Long) snapshot.child("userStatus").getValue();
        }
        if (snapshot.hasChild("adminStatus")) {
            Profile.grammarCount = (int) (long) (Long) snapshot.child("adminStatus").getValue();
        }
        // A missing child leaves the earlier static value in place. Either counter equal to 1
        // shows the full-version text and hides the upgrade button.
        if (Profile.wordCount == 1 || Profile.grammarCount == 1) {
            this.profile.statusText.setText("ВАШ СТАТУС:\nВы пользуетесь полной версией");
            this.profile.upgradeButton.setVisibility(View.GONE);
        } else {
            this.profile.statusText.setText("ВАШ СТАТУС:\nВы пользуетесь бесплатной версией");
            this.profile.upgradeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCancelled(DatabaseError dataEvent) {
    }

    @Override
    public final void onComplete(Task task) {
        this.profile.startActivity(new Intent(this.profile, MainActivity.class));
    }
}
