package com.telvavan.dialogoruskor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import org.junit.Test;

public class ExtraLoginTest extends AppTest {
    private String opens(String id) {
        app.view(id).performClick();
        return shadowOf(app.current()).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void aNewUserStaysFreeAndGoesToLevelsPastAnEmptyGate() {
        signIn("new@example.com");
        assertEquals(0, ExtraLogin.purchaseStatus);
        assertNull(read("databaseInfo/{uid}/userStatus"));
        app.step("back");
        assertEquals(ExtraLogin.class, app.current().getClass());
        assertFalse(app.current().findViewById(R.id.yourEmail).isShown());
        assertFalse(app.current().findViewById(R.id.emailContinueBut).isShown());
    }

    @Test
    public void aRestoredPurchaseIsSavedAsTheUsersStatus() {
        BillingClient.recordPurchaseForTest("dialogo_intelligent_emo_permanent", Purchase.PurchaseState.PURCHASED, true);
        signIn("paid@example.com");
        until(() -> Long.valueOf(1).equals(read("databaseInfo/{uid}/userStatus")));
        assertEquals(1L, read("databaseInfo/{uid}/userStatus"));
    }

    @Test
    public void aReturningUserContinuesWhereTheyLeftOff() {
        signIn("back@example.com");
        app.step("set databaseInfo/{uid}/dialogId=5");
        app.step("set databaseInfo/{uid}/lastStage=4");
        app.step("start MainActivity");
        until(() -> app.current() instanceof LatestActivityAlert);
        assertEquals(app.context().getResources().getStringArray(R.array.diaNames)[5], text("alertDia"));
        app.step("tap continueBut");
        assertEquals(Cate.class, app.current().getClass());
        assertEquals(5, SpeakitDialogs.dialogId);
        assertEquals(1L, read("databaseInfo/{uid}/userLevel"));
    }

    @Test
    public void eachStageOpensItsScreenAndTheOtherButtonsTheirs() {
        ExtraLogin.latestDialog = 21;
        String[] screens = {".ListenRepeat", ".ListenRepeat", ".ListenRepeat", ".ListenRepeat", ".Cate", ".Harry", ".LastStage"};
        app.startScreen("LatestActivityAlert", null);
        for (int stage = 0; stage < 7; stage++) {
            ExtraLogin.latestStage = stage;
            assertEquals(screens[stage], opens("continueBut"));
        }
        Levels.selectedLevel = 0;
        assertEquals(".SpeakitDialogs", opens("levelBut"));
        assertEquals(5, Levels.selectedLevel);
        assertEquals(".RepeatTimer", opens("scheduleBut"));
    }
}
