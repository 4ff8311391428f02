package app.dialogue;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telvavan.dialogoruskor.MainActivity;
import com.telvavan.dialogoruskor.Profile;

public final class ProfileStatusListener implements i7.l_2, OnCompleteListener {
    public final Profile profile;

    public ProfileStatusListener(Profile activity) {
        this.profile = activity;
    }

    @Override
    public final void l(i7.a_2 snapshot) {
        if (snapshot.e("userStatus")) {
            Profile.wordCount = (int) (long) (Long) snapshot.a("userStatus").d();
        }
        if (snapshot.e("adminStatus")) {
            Profile.grammarCount = (int) (long) (Long) snapshot.a("adminStatus").d();
        }
        if (Profile.wordCount == 1 || Profile.grammarCount == 1) {
            this.profile.statusText.setText("ВАШ СТАТУС:\nВы пользуетесь полной версией");
            this.profile.upgradeButton.setVisibility(View.GONE);
        } else {
            this.profile.statusText.setText("ВАШ СТАТУС:\nВы пользуетесь бесплатной версией");
            this.profile.upgradeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void g(i7.b_2 dataEvent) {
    }

    @Override
    public final void onComplete(Task task) {
        this.profile.startActivity(new Intent(this.profile, MainActivity.class));
    }
}
