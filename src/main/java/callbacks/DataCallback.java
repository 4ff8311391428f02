package callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.telvavan.dialogoruskor.BonusContent;
import com.telvavan.dialogoruskor.BonusMain;
import com.telvavan.dialogoruskor.R;
import com.telvavan.dialogoruskor.SubscriptionOptions;

import app.dialogue.BonusListAdapter;

public final class DataCallback implements ValueEventListener {
    public final BonusMain bonus;

    public DataCallback(BonusMain bonus, int mode) {
        this.bonus = bonus;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        bonus.progress = Long.valueOf(1).equals(snapshot.child("userStatus").getValue())
                || Long.valueOf(1).equals(snapshot.child("adminStatus").getValue()) ? 1 : 0;
        bonus.unlockedCount = bonus.progress == 1 ? 9 : 0;
        for (int i = 0; i < bonus.unlockedCount; i++) {
            bonus.lockIcons[i] = R.drawable.ic_arrowleft;
            bonus.viewCounts[i] = View.GONE;
        }
        bonus.bonusList = bonus.findViewById(R.id.bonusList);
        bonus.bonusList.setAdapter(new BonusListAdapter(bonus, bonus.phraseImages, bonus.bonusTitles, bonus.bonusNames, bonus.lockIcons, bonus.viewCounts));
        bonus.bonusList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                bonus.lastOpenedIndex = position;
                if (position < bonus.unlockedCount) {
                    BonusMain.selectedIndex = position;
                    bonus.startActivity(new Intent(bonus, BonusContent.class));
                } else if (position >= 7) {
                    bonus.showPreview(position);
                } else {
                    bonus.startActivity(new Intent(bonus, SubscriptionOptions.class));
                }
            }
        });
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
