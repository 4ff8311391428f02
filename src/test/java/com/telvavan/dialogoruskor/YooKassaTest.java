package com.telvavan.dialogoruskor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import paymentserver.PaymentServer;
import request.ServerRequest;

public class YooKassaTest extends AppTest {
    @Before
    public void payServer() {
        ServerRequest.payServer = PaymentServer.start();
    }

    @After
    public void stopPayServer() {
        PaymentServer.stop();
    }

    /** The first request that reaches the payment server after this step (sign-in's own status request is in first). */
    private String requestAfter(String step) {
        until(() -> PaymentServer.lastRequest != null);
        PaymentServer.lastRequest = null;
        app.step(step);
        until(() -> PaymentServer.lastRequest != null);
        return String.valueOf(PaymentServer.lastRequest);
    }

    private String opens(String id) {
        app.view(id).performClick();
        return shadowOf(app.current()).getNextStartedActivityForResult().intent.getComponent().getShortClassName();
    }

    @Test
    public void cardPaymentLoadsThePageAndPostsTheEmailAfterTheUnpaidStatus() {
        signIn("card@example.com");
        assertTrue(requestAfter("tap subBut").startsWith("/yk2/payment_status.php email2=card@example.com"));
        assertTrue(requestAfter("tap cardPayBut").startsWith("/yk2/payment_process.php email2=card@example.com"));
        assertEquals("https://www.content.example/yk2/payment_process.php", shadowOf((WebView) app.view("webViewPrice")).getLastLoadedUrl());
        assertNull(read("databaseInfo/{uid}/userStatus"));
        app.step("tap closeButton");
        assertEquals(SubscriptionOptions.class, app.current().getClass());
    }

    @Test
    public void anUnreachablePaymentServerShowsAsAToast() {
        signIn("card@example.com");
        ServerRequest.payServer = "http://127.0.0.1:1";
        app.startScreen("YooKassaPay", null);
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("com.android.volley.NoConnectionError"));
    }

    @Test
    public void theReturnScreenAsksTheUnpaidStatusAndItsButtonsLeadOn() {
        signIn("back@example.com");
        assertTrue(requestAfter("start YooKassaFinish").startsWith("/yk2/payment_status.php email2=back@example.com"));
        assertNull(read("databaseInfo/{uid}/userStatus"));
        assertEquals(".Feedback", opens("contactBut"));
        assertEquals(".SubscriptionOptions", opens("backSubBut"));
        assertEquals(".Levels", opens("levelsBut"));
    }
}
