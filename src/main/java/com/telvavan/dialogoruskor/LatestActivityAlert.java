/*
 * Offers to resume the user's most recent dialogue using the static ExtraLogin.latestDialog and
 * latestStage, which must be set before this screen opens. onCreate shows that dialogue's name and
 * copies its id into SpeakitDialogs.dialogId. The click handlers turn the dialogue id into a level
 * in Levels.selectedLevel, then open the stage screen, that level's dialogue list, or the repeat
 * timer. onStart builds the user's databaseInfo reference only when someone is signed in.
 * openLatestAct writes the level to the database only if that reference exists.
 */
package com.telvavan.dialogoruskor;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

import com.google.firebase.database.DatabaseReference;


import java.util.HashMap;
import java.util.Map;

import helpers.DatabaseHelper;

public class LatestActivityAlert extends AppCompatActivity {

    public TextView alertView;
    public DatabaseReference databaseRef;
    public String userId;
    public Intent nextIntent;

    public Resources resources;

    @Override
    public final void onStart() {
        super.onStart();

        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            userId = FirebaseAuth.getInstance().getCurrentUser().getUid();

            // Only a reference is built here. Nothing is read and no listener is added, so onStop
            // has nothing to remove.
            databaseRef = DatabaseHelper.reference("databaseInfo").child(userId);

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_alert);

        resources = getResources();

        alertView = (TextView)findViewById(R.id.alertDia);
        alertView.setVisibility(View.VISIBLE);

        String[] dianame = resources.getStringArray(R.array.diaNames);

        // latestDialog is used directly as an index into diaNames, so it must lie within that
        // array's bounds.
        alertView.setText(dianame[ExtraLogin.latestDialog]);
        // Copying the id into the shared field means any code that later reads
        // SpeakitDialogs.dialogId works on the resumed dialogue.
        SpeakitDialogs.dialogId = ExtraLogin.latestDialog;

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    public void openLatestAct(View view) {

        // Stages 0 through 3 all open ListenRepeat. Stage 4 opens Cate, 5 opens Harry and 6 opens
        // LastStage.
        if(ExtraLogin.latestStage == 0)
            nextIntent = new Intent( LatestActivityAlert.this, ListenRepeat.class);

        if(ExtraLogin.latestStage == 1)
            nextIntent = new Intent( LatestActivityAlert.this, ListenRepeat.class);

        if(ExtraLogin.latestStage == 2)
            nextIntent = new Intent( LatestActivityAlert.this, ListenRepeat.class);

        if(ExtraLogin.latestStage == 3)
            nextIntent = new Intent( LatestActivityAlert.this, ListenRepeat.class);

        if(ExtraLogin.latestStage == 4)
            nextIntent = new Intent( LatestActivityAlert.this, com.telvavan.dialogoruskor.Cate.class);

        if(ExtraLogin.latestStage == 5)
            nextIntent = new Intent( LatestActivityAlert.this, com.telvavan.dialogoruskor.Harry.class);

        if(ExtraLogin.latestStage == 6)
            nextIntent = new Intent( LatestActivityAlert.this, com.telvavan.dialogoruskor.LastStage.class);


        // Each block of four consecutive dialogue ids is one level, so for ids 0 to 23 the level
        // equals latestDialog / 4. For example, dialogue 13 falls in the 12 to 15 block and gives
        // level 3. Ids outside 0 to 23 leave selectedLevel unchanged.
        if(ExtraLogin.latestDialog == 0 || ExtraLogin.latestDialog == 1 ||
                ExtraLogin.latestDialog == 2 || ExtraLogin.latestDialog == 3)
            Levels.selectedLevel = 0;

        if(ExtraLogin.latestDialog == 4 || ExtraLogin.latestDialog == 5 ||
                ExtraLogin.latestDialog == 6 || ExtraLogin.latestDialog == 7)
            Levels.selectedLevel = 1;

        if(ExtraLogin.latestDialog == 8 || ExtraLogin.latestDialog == 9 ||
                ExtraLogin.latestDialog == 10 || ExtraLogin.latestDialog == 11)
            Levels.selectedLevel = 2;

        if(ExtraLogin.latestDialog == 12 || ExtraLogin.latestDialog == 13 ||
                ExtraLogin.latestDialog == 14 || ExtraLogin.latestDialog == 15)
            Levels.selectedLevel = 3;

        if(ExtraLogin.latestDialog == 16 || ExtraLogin.latestDialog == 17 ||
                ExtraLogin.latestDialog == 18 || ExtraLogin.latestDialog == 19)
            Levels.selectedLevel = 4;

        if(ExtraLogin.latestDialog == 20 || ExtraLogin.latestDialog == 21 ||
                ExtraLogin.latestDialog == 22 || ExtraLogin.latestDialog == 23)
            Levels.selectedLevel = 5;


        // databaseRef is null when no user was signed in at onStart; the level is then kept only
        // in the static field.
        if (databaseRef != null) {

            Map<String, Object> userLevel = new HashMap<>();
            userLevel.put("userLevel", Levels.selectedLevel);

            // updateChildren writes only the userLevel key and leaves the user's other values
            // under databaseInfo as they are.
            databaseRef.updateChildren(userLevel);

        }

        // This activity is not finished, so pressing Back returns to this alert.
        startActivity(nextIntent);

    }

    /**
     * Uses the same four-ids-per-level mapping as openLatestAct, but opens the level's
     * SpeakitDialogs list instead of a stage screen and does not write the level to the database.
     */
    public void openLatestLev(View view) {

        if(ExtraLogin.latestDialog == 0 || ExtraLogin.latestDialog == 1 ||
                ExtraLogin.latestDialog == 2 || ExtraLogin.latestDialog == 3) {
            Levels.selectedLevel = 0;
            nextIntent = new Intent(LatestActivityAlert.this, SpeakitDialogs.class);
        }
        if(ExtraLogin.latestDialog == 4 || ExtraLogin.latestDialog == 5 ||
                ExtraLogin.latestDialog == 6 || ExtraLogin.latestDialog == 7) {
            Levels.selectedLevel = 1;
            nextIntent = new Intent( LatestActivityAlert.this,SpeakitDialogs.class);
        }
        if(ExtraLogin.latestDialog == 8 || ExtraLogin.latestDialog == 9 ||
                ExtraLogin.latestDialog == 10 || ExtraLogin.latestDialog == 11) {
            Levels.selectedLevel = 2;
            nextIntent = new Intent( LatestActivityAlert.this,SpeakitDialogs.class);
        }
        if(ExtraLogin.latestDialog == 12 || ExtraLogin.latestDialog == 13 ||
                ExtraLogin.latestDialog == 14 || ExtraLogin.latestDialog == 15) {
            Levels.selectedLevel = 3;
            nextIntent = new Intent( LatestActivityAlert.this,SpeakitDialogs.class);
        }
        if(ExtraLogin.latestDialog == 16 || ExtraLogin.latestDialog == 17 ||
                ExtraLogin.latestDialog == 18 || ExtraLogin.latestDialog == 19) {
            Levels.selectedLevel = 4;
            nextIntent = new Intent( LatestActivityAlert.this,SpeakitDialogs.class);
        }
        if(ExtraLogin.latestDialog == 20 || ExtraLogin.latestDialog == 21 ||
                ExtraLogin.latestDialog == 22 || ExtraLogin.latestDialog == 23) {
            Levels.selectedLevel = 5;
            nextIntent = new Intent( LatestActivityAlert.this, SpeakitDialogs.class);
        }

        startActivity(nextIntent);

    }

    /**
     * Opens RepeatTimer without changing any shared static state.
     */
    public void openSchedule(View view) {

        Intent intent = new Intent( LatestActivityAlert.this,RepeatTimer.class);
        startActivity(intent);

    }
}
