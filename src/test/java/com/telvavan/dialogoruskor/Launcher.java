package com.telvavan.dialogoruskor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.auth.FirebaseAuth;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app in Robolectric the way a user does and plays the host's part: it performs the steps given in the
 * system property "steps" (separated by ';') and prints what each screen shows. Run:
 * mvn -q test -Dtest=Launcher -Dsteps="tap nextBtn; back"
 * Steps: tap ID[#n] | longtap ID[#n] | item LISTID N | type ID TEXT | back | wait MS | google EMAIL | cancel | image URI
 * | grant | deny | start ACTIVITY [KEY=VALUE|KEY:int=N ...] | set PATH=VALUE ({uid} = the signed-in user's id; VALUE as
 * Long when numeric; a paid state is refused) | alarm (fires every alarm scheduled so far) | contenthost, payserver
 * (start the stand-in servers on this machine and point the app at them)
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /** Each step lets this much time pass: views are laid out and short animations (page scrolls) end. */
    static final long STEP_MS = 300;
    final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    final Deque<int[]> forResult = new ArrayDeque<>();
    final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    ShadowActivity.IntentForResult pending;
    final List<String> sounds = new ArrayList<>();
    final List<String> external = new ArrayList<>();
    int toasts;
    final Set<Notification> seen = new HashSet<>();
    final List<String> notices = new ArrayList<>();
    String spoken;

    @Test
    public void run() {
        start();
        print("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            step(step.trim());
            print(step.trim());
        }
    }

    public Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity, with the device's part (media data) set. */
    public Activity start() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            sounds.add(soundName(ds));
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return open(intent, null);
    }

    /** Starts a named activity of the app, as an alarm, a link or another app would. */
    public Activity startScreen(String name, Intent extras) {
        Intent intent = new Intent().setComponent(new ComponentName(context(), getClass().getPackage().getName() + "." + name));
        if (extras != null) intent.putExtras(extras);
        return open(intent, null);
    }

    public Activity current() {
        return screens.isEmpty() ? null : screens.peek().get();
    }

    @SuppressWarnings("unchecked")
    Activity open(Intent intent, int[] resultTo) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!screens.isEmpty() && stopped.add(screens.peek())) screens.peek().pause().stop();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            screens.push(controller);
            forResult.push(resultTo == null ? new int[0] : resultTo);
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
        return current();
    }

    /** Runs the main looper, then follows each screen that was started or finished. */
    public void settle() {
        for (int guard = 0; guard < 20; guard++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(guard == 0 ? STEP_MS : 0));
            Activity top = current();
            if (top == null) return;
            if (guard == 0) frame(top.getWindow().getDecorView());
            if (top.isFinishing()) {
                ShadowActivity finished = shadowOf(top);
                stopped.remove(screens.peek());
                screens.pop().pause().stop().destroy();
                int[] req = forResult.pop();
                if (screens.isEmpty()) return;
                ActivityController<? extends Activity> back = screens.peek();
                if (req.length > 0) shadowOf(back.get()).receiveResult(top.getIntent(), finished.getResultCode(), finished.getResultIntent());
                if (finished.peekNextStartedActivityForResult() == null) {
                    back.restart().resume();
                    stopped.remove(back);
                }
                continue;
            }
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next == null) return;
            ComponentName c = next.intent.getComponent();
            if (c != null && c.getPackageName().equals(context().getPackageName())) {
                open(next.intent, next.requestCode >= 0 ? new int[] {next.requestCode} : null);
            } else {
                external.add(describe(next.intent));
                if (next.requestCode >= 0) pending = next;
            }
        }
    }

    /** Draws the screen twice, as the display does, so that scrolls and drawable animations move on. */
    void frame(View root) {
        if (root.getWidth() == 0) return;
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        root.draw(canvas);
        root.draw(canvas);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void step(String step) {
        String[] p = step.split("\\s+", 3);
        switch (p[0]) {
            case "tap": if (view(p[1]).isEnabled()) view(p[1]).performClick(); break;
            case "item": ((AdapterView<?>) view(p[1])).performItemClick(null, Integer.parseInt(p[2]), 0); break;
            case "longtap": if (view(p[1]).isEnabled()) view(p[1]).performLongClick(); break;
            case "type": ((TextView) view(p[1])).setText(p.length > 2 ? p[2] : ""); break;
            case "back": current().onBackPressed(); break;
            case "wait": pass(Long.parseLong(p[1])); break;
            case "google": answer(Activity.RESULT_OK, new Intent().putExtra(com.google.android.gms.auth.api.signin.GoogleSignIn.EXTRA_EMAIL, p[1])); break;
            case "cancel": answer(Activity.RESULT_CANCELED, null); break;
            case "image": answer(Activity.RESULT_OK, new Intent().setData(Uri.parse(p[1]))); break;
            case "grant": case "deny": permission(p[0].equals("grant")); break;
            case "start": startScreen(p[1], extras(p.length > 2 ? p[2] : "")); break;
            case "set": if (paidState(step)) System.out.println("set: refused, only a purchase records a paid state"); else set(step.substring(4)); break;
            case "alarm": alarm(); break;
            case "contenthost": BeforeAfter.linkHost = contenthost.ContentHostServer.start(); break;
            case "payserver": request.ServerRequest.payServer = paymentserver.PaymentServer.start(); break;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
        settle();
    }

    /** Lets time pass on the main looper, and in real time too (up to 2 s) for the app's java.util.Timer tasks. */
    public void pass(long ms) {
        try {
            Thread.sleep(Math.min(ms, 2000));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Fires every alarm scheduled so far, as Android does when their time comes, and keeps each notification posted. */
    void alarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm a : new ArrayList<>(alarms.getScheduledAlarms())) {
            alarms.fireAlarm(a);
            shadowOf(Looper.getMainLooper()).idle();
            notifications();
        }
    }

    /** A path ending in userStatus, adminStatus or purchaseType: the full version, which only a purchase unlocks. */
    static boolean paidState(String step) {
        return step.split("=", 2)[0].trim().matches("(.*/)?(userStatus|adminStatus|purchaseType)");
    }

    void answer(int code, Intent data) {
        ShadowActivity.IntentForResult req = pending;
        pending = null;
        shadowOf(current()).receiveResult(req.intent, code, data);
    }

    /** Answers the pending permission request the way Android's permission screen does. */
    void permission(boolean grant) {
        String[] names = pending.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) shadowOf((Application) context()).grantPermissions(names);
        answer(Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    Intent extras(String list) {
        Intent i = new Intent();
        for (String kv : list.trim().isEmpty() ? new String[0] : list.trim().split("\\s+")) {
            String[] e = kv.split("=", 2);
            if (e[0].endsWith(":int")) i.putExtra(e[0].substring(0, e[0].length() - 4), Integer.parseInt(e[1]));
            else i.putExtra(e[0], e[1]);
        }
        return i;
    }

    /** Writes a value into the database stand-in, as another device of the user would have. */
    public void set(String assignment) {
        String[] e = assignment.trim().split("=", 2);
        String path = e[0].replace("{uid}", FirebaseAuth.getInstance().getCurrentUser().getUid());
        Object value = e[1].matches("-?\\d+") ? (Object) Long.parseLong(e[1]) : e[1];
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    /** The n-th (from 0) shown view with this id name, in the showing dialog first, then in the screen. */
    public View view(String spec) {
        String[] s = spec.split("#");
        List<View> found = new ArrayList<>();
        Dialog d = dialog();
        if (d != null) collect(d.getWindow().getDecorView(), s[0], found);
        if (found.isEmpty()) collect(current().getWindow().getDecorView(), s[0], found);
        int n = s.length > 1 ? Integer.parseInt(s[1]) : 0;
        if (found.size() <= n) throw new IllegalArgumentException("no shown view " + spec + " on " + current().getClass().getSimpleName());
        return found.get(n);
    }

    /** The latest dialog that shows on the current screen. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context c = shown.get(i).getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (shown.get(i).isShowing() && c == current()) return shown.get(i);
        }
        return null;
    }

    void collect(View v, String name, List<View> out) {
        if (!v.isShown()) return;
        if (name.equals(idName(v))) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), name, out);
        }
    }

    String idName(View v) {
        try {
            return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    String soundName(DataSource ds) {
        String s = ds.toString();
        try {
            java.lang.reflect.Field f = DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            s = String.valueOf(f.get(ds));
            return context().getResources().getResourceEntryName(Integer.parseInt(s.substring(s.lastIndexOf('/') + 1)));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return s;
        }
    }

    String describe(Intent i) {
        return i.getAction() + (i.getData() != null ? " " + i.getData() : "") + (i.getExtras() != null ? " " + i.getExtras() : "");
    }

    /** What the user sees now: the screen's texts, a toast, a dialog, a web page, sounds, speech, notifications. */
    public String report() {
        StringBuilder b = new StringBuilder("screen: " + (current() == null ? "(none)" : current().getClass().getSimpleName()) + "\n");
        if (current() != null) texts(current().getWindow().getDecorView(), b, "  ");
        Dialog d = dialog();
        if (d != null) {
            b.append("dialog:\n");
            texts(d.getWindow().getDecorView(), b, "  ");
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            b.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        if (!sounds.isEmpty()) b.append("sounds: ").append(sounds).append('\n');
        sounds.clear();
        ShadowTextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance() == null ? null : shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        if (tts != null && tts.getLastSpokenText() != null && !tts.getLastSpokenText().equals(spoken)) {
            spoken = tts.getLastSpokenText();
            b.append("spoken: ").append(spoken).append('\n');
        }
        notifications();
        for (String n : notices) b.append("notification: ").append(n).append('\n');
        notices.clear();
        for (String e : external) b.append("external: ").append(e).append('\n');
        external.clear();
        return b.toString();
    }

    /** Keeps each notification posted since the last look, also one that replaced another under the same id. */
    void notifications() {
        for (Notification n : shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (seen.add(n)) notices.add(n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    void texts(View v, StringBuilder b, String indent) {
        if (v instanceof WebView && v.isShown()) b.append(indent).append(idName(v)).append(": web ").append(shadowOf((WebView) v).getLastLoadedUrl()).append('\n');
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && (((TextView) v).getText().length() > 0 || v instanceof EditText)) {
            b.append(indent).append(idName(v) == null ? "-" : idName(v)).append(": ").append(((TextView) v).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b, indent);
        }
    }

    void print(String step) {
        System.out.println("== " + step + "\n" + report());
    }
}
