package com.telvavan.dialogoruskor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.google.firebase.auth.FirebaseAuth;
import org.junit.Test;

public class ProfileTest extends AppTest {
    private void openProfile(String email, String... data) {
        Profile.wordCount = Profile.grammarCount = 0;
        signIn(email);
        for (String d : data) app.set("databaseInfo/{uid}/" + d);
        app.step("tap profBut");
    }

    @Test
    public void showsTheIdAndFreeVersionAndUpgradeOpensSubscriptions() {
        openProfile("free@example.com");
        assertEquals("ВАШ ID: \nfree@example.com", text("emailProf"));
        assertEquals("ВАШ СТАТУС:\nВы пользуетесь бесплатной версией", text("statusPay"));
        app.step("tap upgrade");
        assertEquals(SubscriptionOptions.class, app.current().getClass());
    }

    @Test
    public void eitherStatusFlagMeansTheFullVersion() {
        openProfile("admin@example.com", "adminStatus=1");
        assertEquals("ВАШ СТАТУС:\nВы пользуетесь полной версией", text("statusPay"));
        assertEquals(View.GONE, app.current().findViewById(R.id.upgrade).getVisibility());
    }

    @Test
    public void logOutReturnsToTheStart() {
        openProfile("out@example.com");
        app.step("tap logOutBut");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(OnBoarding.class, app.current().getClass());
    }

    @Test
    public void deleteAsksFirstThenDeletesTheAccountAndSaysSo() {
        openProfile("del@example.com");
        app.step("tap deleteBut");
        assertTrue(app.report().contains("Вы удалите ваш аккаунт"));
        app.step("tap button2");
        assertEquals(Levels.class, app.current().getClass());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        app.step("tap profBut");
        app.step("tap deleteBut");
        app.step("tap button1");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Аккаунт удалён", text("deleteBut"));
    }
}
