package com.telvavan.dialogoruskor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CertificateTest extends AppTest {
    Certificate fill() {
        Certificate c = (Certificate) app.startScreen("Certificate", null);
        app.step("type cert4Text Анна");
        app.step("type cert5Text Ким");
        app.step("type cert6Text anna@example.com");
        app.step("type cert7Text Россия");
        app.view("sendMessageBut").performClick();
        return c;
    }

    @Test
    public void requestGoesByMailToTheSchoolOrToastsWithoutAMailApp() {
        app.start();
        Certificate c = fill();
        Intent mail = shadowOf(c).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:help@lessons.example", mail.getDataString());
        assertArrayEquals(new String[] {"help@lessons.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Сертификат: корейский язык", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Имя:Анна\nФамилия:Ким\nE-mail:anna@example.com\nСтрана:Россия\n\nПрошу выслать мне сертификат о прохождении курса.",
                mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(c.isFinishing());
        app.settle();
        shadowOf((Application) app.context()).checkActivities(true);
        c = fill();
        assertEquals("Почтовое приложение не найдено", ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());
    }
}
