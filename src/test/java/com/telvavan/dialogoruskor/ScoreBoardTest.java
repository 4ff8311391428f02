package com.telvavan.dialogoruskor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import java.time.Duration;
import java.time.LocalDateTime;
import org.junit.Test;

public class ScoreBoardTest extends AppTest {
    ScoreBoard open() {
        app.step("tap coinsBut");
        return (ScoreBoard) app.current();
    }

    int image(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void coinsUnlockBonusesTheWeekCountsDownAndTheFirstVisitStartsTheOffers() {
        signIn("anna@example.com");
        app.set("databaseInfo/{uid}/earnedScore=55");
        app.set("databaseInfo/{uid}/globalTimerState=" + LocalDateTime.now().minusDays(6));
        ScoreBoard b = open();
        assertEquals("55", text("earningsAmount"));
        assertEquals("Монеты сгорят через 1 день", text("expDate"));
        assertArrayEquals(new int[] {R.drawable.bonus11, R.drawable.bonus22, R.drawable.bonus33, R.drawable.ic_lock_4},
                new int[] {image(b.access3Image), image(b.access4Image), image(b.discount20Image), image(b.discount40Image)});
        LocalDateTime start = LocalDateTime.parse((String) read("databaseInfo/{uid}/timerPurchase"));
        assertEquals(240, Duration.between(start, LocalDateTime.parse((String) read("databaseInfo/{uid}/expirePurchase1"))).toHours());
        assertEquals(480, Duration.between(start, LocalDateTime.parse((String) read("databaseInfo/{uid}/expirePurchase2"))).toHours());
        assertEquals(R.drawable.bonus55, image(b.discount25Image));
        assertEquals(R.drawable.bonus66, image(b.discount50Image));
        app.step("set databaseInfo/{uid}/earnedScore=65");
        assertEquals(R.drawable.bonus44, image(b.discount40Image));
        app.view("access3").performClick();
        assertEquals(".ListenRepeat", shadowOf(b).getNextStartedActivityForResult().intent.getComponent().getShortClassName());
        assertEquals(2, SpeakitDialogs.dialogId);
        app.view("discount50").performClick();
        assertEquals(".SubscriptionOptions", shadowOf(b).getNextStartedActivityForResult().intent.getComponent().getShortClassName());
        app.step("tap closeButton");
        assertTrue(app.current() instanceof Levels);
    }

    @Test
    public void offersShowExpiredWhenTheirTimeIsUpAndStaleTimersAreRenewed() {
        signIn("anna@example.com");
        app.set("databaseInfo/{uid}/expirePurchase1=" + LocalDateTime.now().minusHours(1));
        app.set("databaseInfo/{uid}/expirePurchase2=" + LocalDateTime.now().plusHours(100));
        ScoreBoard b = open();
        assertEquals(R.drawable.bonus6, image(b.discount50Image));
        assertEquals(R.drawable.bonus55, image(b.discount25Image));
        assertEquals(b.getString(R.string.scoreBoard8), text("expDate"));
        app.step("tap closeButton");
        app.set("databaseInfo/{uid}/expirePurchase2=" + LocalDateTime.now().minusHours(1));
        assertEquals(R.drawable.bonus5, image(open().discount25Image));
        app.step("tap closeButton");
        app.set("databaseInfo/{uid}/expirePurchase1=2020-11-01T10:00:00");
        app.set("databaseInfo/{uid}/expirePurchase2=2020-11-11T10:00:00");
        open();
        assertTrue(LocalDateTime.parse((String) read("databaseInfo/{uid}/expirePurchase1")).isAfter(LocalDateTime.now().plusHours(239)));
        assertEquals(R.drawable.bonus66, image(((ScoreBoard) app.current()).discount50Image));
    }
}
