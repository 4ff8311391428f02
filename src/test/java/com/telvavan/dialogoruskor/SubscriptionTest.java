package com.telvavan.dialogoruskor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import java.time.Duration;
import java.time.LocalDateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SubscriptionTest extends AppTest {
    private void open(String... data) {
        signIn("buyer@example.com");
        for (String d : data) app.set("databaseInfo/{uid}/" + d);
        app.step("tap subBut");
        until(() -> text("payButton2").length() > 0);
    }

    private int color(String id) {
        Spanned s = (Spanned) ((TextView) app.view(id)).getText();
        return s.getSpans(0, s.length(), ForegroundColorSpan.class)[0].getForegroundColor();
    }

    private String tap(String id) {
        app.step("tap " + id);
        return app.report();
    }

    private Intent started(String id) {
        app.view(id).performClick();
        return shadowOf(app.current()).getNextStartedActivityForResult().intent;
    }

    private static String flow(String product) {
        return "external: com.android.vending.billing.PURCHASE Bundle[{productId=" + product + ", offerToken=offer." + product + "}]";
    }

    @Test
    public void pricesCoinsAndTheFirstVisitsOfferTimersShow() {
        open("earnedScore=70");
        assertEquals("990,00 ₽\nв месяц", text("payButton0"));
        assertEquals("+\n792,00 ₽\nв месяц", text("payButton1"));
        assertEquals("+\n594,00 ₽\nв месяц", text("payButton2"));
        assertEquals("Скидка 50% на 10 дней!\n2 400,00 ₽ КУПИТЬ", text("payButton3"));
        assertEquals("Скидка 25% на 20 дней!\n3 600,00 ₽ КУПИТЬ", text("payButton4"));
        assertEquals("4 800,00 ₽\nКУПИТЬ", text("payButton5"));
        LocalDateTime start = LocalDateTime.parse((String) read("databaseInfo/{uid}/timerPurchase"));
        assertEquals(240, Duration.between(start, LocalDateTime.parse((String) read("databaseInfo/{uid}/expirePurchase1"))).toHours());
        assertEquals(480, Duration.between(start, LocalDateTime.parse((String) read("databaseInfo/{uid}/expirePurchase2"))).toHours());
        assertTrue(tap("payButton2").contains(flow("dialogo_intelligent_emo_40")));
    }

    @Test
    public void offerTimersShowDaysInGreenHoursInRedAndGreyOnceExpired() {
        LocalDateTime now = LocalDateTime.now();
        open("expirePurchase1=" + now.minusHours(1), "expirePurchase2=" + now.plusMinutes(30 * 60 + 30));
        assertEquals("Предложение истекло 2 400,00 ₽", text("payButton3"));
        assertEquals(0xFFACACAA, color("payButton3"));
        assertFalse(app.view("payButton3").isEnabled());
        assertEquals("Осталось 30 ч.\n3 600,00 ₽ КУПИТЬ", text("payButton4"));
        assertEquals(0xFFB00020, color("payButton4"));
        app.set("databaseInfo/{uid}/expirePurchase1=" + now.plusHours(5 * 24 + 1));
        app.set("databaseInfo/{uid}/expirePurchase2=" + now.plusMinutes(21 * 60 + 30));
        app.step("back");
        app.step("tap subBut");
        assertEquals("Осталось 5 дн.\n2 400,00 ₽ КУПИТЬ", text("payButton3"));
        assertEquals(0xFF7EA703, color("payButton3"));
        assertEquals("Осталось 21 час\n3 600,00 ₽ КУПИТЬ", text("payButton4"));
    }

    @Test
    public void subscribingStartsTheFlowForTheProductAndOfferAndCancellingUnlocksNothing() {
        open("earnedScore=55");
        assertTrue(tap("payButton1").contains(flow("dialogo_intelligent_emo_20")));
        assertTrue(tap("payButton3").contains(flow("dialogo_intelligent_emo_50")));
        assertEquals("toast: Вам нужно ещё 10 монет", tap("payButton2").split("\n(?=toast)")[1].trim());
        assertEquals(SubscriptionOptions.class, app.current().getClass());
        assertNull(read("databaseInfo/{uid}/userStatus"));
    }

    @Test
    public void theMonthlyPlanNeedsNoCoinsTheDiscountsDo() {
        open();
        assertTrue(tap("payButton0").contains(flow("dialogo_intelligent_emo_monthly")));
        assertFalse(tap("payButton1").contains("external"));
        assertEquals("Вам нужно ещё 55 монет", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordedPurchasesMeetTheCodesChecksAndUnlockNothing() {
        signIn("buyer@example.com");
        BillingClient.recordPurchaseForTest("dialogo_intelligent_emo_50", Purchase.PurchaseState.PURCHASED, true);
        BillingClient.recordPurchaseForTest("dialogo_intelligent_emo_20", Purchase.PurchaseState.PENDING, false);
        BillingClient.recordPurchaseForTest("dialogo_intelligent_emo_permanent", Purchase.PurchaseState.PURCHASED, false);
        app.set("databaseInfo/{uid}/earnedScore=55");
        app.step("tap subBut");
        until(() -> text("statusText").length() > 0);
        assertEquals("Эта покупка у Вас уже есть", text("statusText"));
        String[][] results = {{"payButton3", "Already Subscribed"}, {"payButton1", "Subscription PENDING"}, {"payButton5", "Error : invalid Purchase"}};
        for (String[] r : results) {
            app.step("tap " + r[0]);
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(SubscriptionOptions.class, app.current().getClass());
        assertNull(read("databaseInfo/{uid}/userStatus"));
    }

    @Test
    public void theOtherButtonsLeadOn() {
        open();
        assertEquals(SpeakitDialogs.class.getName(), started("closeButton").getComponent().getClassName());
        assertEquals("https://play.google.com/store/account/subscriptions", started("playStoreBut").getDataString());
        Intent bonus = started("bonusBut");
        assertEquals(BonusMain.class.getName(), bonus.getComponent().getClassName());
        assertEquals("bonus1", bonus.getStringExtra("selectedBonus"));
        app.step("tap contactBut");
        assertEquals("Я хотел/хотелa бы получить доступ к курсу за 990р.", ((TextView) app.current().findViewById(R.id.edit_text_message)).getText().toString());
    }
}
