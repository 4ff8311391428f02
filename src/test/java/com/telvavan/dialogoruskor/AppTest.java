package com.telvavan.dialogoruskor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import java.util.function.BooleanSupplier;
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
        until(this::movedOn);
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** Signs in, logs out from the profile and goes back past the sign-in screens to Levels, which has no user now. */
    protected void loggedOutOnLevels() {
        signIn("gone@example.com");
        for (String step : new String[] {"tap profBut", "tap logOutBut", "back", "back", "back"}) app.step(step);
    }

    /** Past the sign-in screens, on the screen the app moves a signed-in user on to. */
    protected boolean movedOn() {
        return !(app.current() instanceof OnBoarding || app.current() instanceof ExtraLogin);
    }

    /** Lets time pass a little at a time until the check holds, up to 10 s: for the app's own timers and threads. */
    protected void until(BooleanSupplier check) {
        for (long end = System.currentTimeMillis() + 10_000; !check.getAsBoolean() && System.currentTimeMillis() < end; ) app.step("wait 100");
    }

    /** What the database stand-in holds at this path ({uid} = the signed-in user), read once as the app reads it. */
    protected static Object read(String path) {
        Object[] value = new Object[1];
        if (path.contains("{uid}")) path = path.replace("{uid}", FirebaseAuth.getInstance().getCurrentUser().getUid());
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot s) {
                value[0] = s.getValue();
            }

            public void onCancelled(DatabaseError e) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    /** The user leaves the app and comes back to this screen: Android stops it and starts it again. */
    protected void leaveAndReturn() {
        app.screens.peek().pause().stop().restart().resume();
        app.settle();
    }

    /** How many listeners the database stand-in keeps: one that a screen leaves behind counts here. */
    protected static int listeners() throws ReflectiveOperationException {
        java.lang.reflect.Field listenings = FirebaseDatabase.class.getDeclaredField("listenings");
        listenings.setAccessible(true);
        return ((java.util.List<?>) listenings.get(FirebaseDatabase.getInstance())).size();
    }

    /** What the shown view with this id name says. */
    protected String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }
}
