package com.telvavan.dialogoruskor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import com.google.firebase.auth.FirebaseAuth;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {
    private void emailForm() {
        FirebaseAuth.getInstance().signOut();
        app.start();
        while (app.current() instanceof MainActivity) app.step("tap nextBtn");
        app.step("cancel");
    }

    private void byEmail(String email) {
        app.step("type yourEmail " + email);
        app.step("tap emailContinueBut");
        until(() -> FirebaseAuth.getInstance().getCurrentUser() == null || movedOn());
    }

    private String signedIn() {
        return FirebaseAuth.getInstance().getCurrentUser().getEmail();
    }

    @Test
    public void aNewEmailCreatesTheAccountAndMovesOn() {
        emailForm();
        app.step("tap emailContinueBut");
        assertEquals(app.context().getString(R.string.required), ((EditText) app.view("yourEmail")).getError().toString());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        byEmail("new@example.com");
        assertEquals("new@example.com", signedIn());
        assertEquals(Levels.class, app.current().getClass());
    }

    @Test
    public void aGoogleOnlyEmailIsRefusedAndAKnownOneSignsIn() {
        signIn("google@example.com");
        emailForm();
        byEmail("google@example.com");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(app.context().getString(R.string.emailWrong), ShadowToast.getTextOfLatestToast());
        assertEquals(OnBoarding.class, app.current().getClass());
        byEmail("known@example.com");
        emailForm();
        byEmail("known@example.com");
        assertEquals("known@example.com", signedIn());
        assertEquals(Levels.class, app.current().getClass());
    }

    @Test
    public void googleSignsInWithTheHostsAccountAndMovesOn() {
        signIn("anna@example.com");
        assertEquals("anna@example.com", signedIn());
        assertEquals(Levels.class, app.current().getClass());
    }

    @Test
    public void afterACancelTheGoogleButtonAsksAgain() {
        emailForm();
        app.step("tap startButton4");
        app.step("google bob@example.com");
        until(this::movedOn);
        assertEquals("bob@example.com", signedIn());
    }
}
