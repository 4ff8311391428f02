package com.telvavan.dialogoruskor;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test drives the app through the launcher, with empty stand-ins (their singletons live as long as the sandbox). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Launcher app = new Launcher();

    @Before
    public void freshStandIns() throws ReflectiveOperationException {
        for (Class<?> c : new Class<?>[] {FirebaseAuth.class, FirebaseDatabase.class}) {
            java.lang.reflect.Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Through the intro slides and in with a Google account: returns the user's id, on the screen the app moves on to. */
    protected String signIn(String email) {
        app.start();
        for (int i = 0; i < 7; i++) app.step("tap nextBtn");
        app.step("google " + email);
        app.step("wait 600");
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }
}
