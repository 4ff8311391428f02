package com.telvavan.dialogoruskor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RolePlayTest extends AppTest {
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    Cate cate(int dialogId) {
        SpeakitDialogs.dialogId = dialogId;
        return (Cate) app.startScreen("Cate", null);
    }

    Harry harry(int dialogId) {
        SpeakitDialogs.dialogId = dialogId;
        return (Harry) app.startScreen("Harry", null);
    }

    int clip(MediaPlayer player) {
        return shadowOf(player).getSourceResId();
    }

    int picture(ImageView v) {
        for (int i = 0; i < 10 && !(v.getDrawable() instanceof BitmapDrawable); i++) app.step("wait 300");
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    String started(Activity a) {
        String name = shadowOf(a).getNextStartedActivity().getComponent().getShortClassName();
        shadowOf(a).clearNextStartedActivities();
        return name;
    }

    String alertTitle() {
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString();
    }

    void playCateRound() {
        for (int i = 0; i < 3; i++) {
            app.step("tap nextCate");
            app.step("wait 1000");
        }
    }

    @Test
    public void catePartnerSaysALineThenTheAnswerBubbleShowsTheNext() throws Exception {
        signIn("anna@example.com");
        Cate c = cate(0);
        int before = listeners();
        leaveAndReturn();
        assertEquals(before, listeners());
        app.step("tap nextCate");
        assertEquals("Добро пожаловать!", text("partnerText"));
        assertEquals("어서 오세요!", text("partnerText2"));
        assertEquals(R.raw.lev0diaslow0_0, clip(c.clipPlayer));
        app.step("wait 1000");
        assertEquals(c.getString(R.string.answer_in_eng) + " \n\nОдин американо, пожалуйста.", text("yourAnswerText1"));
        app.step("tap yourAnswerContainer");
        assertEquals("아메리카노 한 잔 주세요.", text("yourAnswerText2"));
        app.step("tap yourAnswerContainer");
        assertEquals(c.getString(R.string.showTrans), text("yourAnswerText2"));
        app.step("tap playSound1But1");
        assertEquals(R.raw.lev0dia0_0, clip(c.clipPlayer));
        app.step("tap listenAgainBut1");
        assertEquals(R.raw.lev0dia0_1, clip(c.clipPlayer));
    }

    @Test
    public void cateRoundEndBringsPopupAndSavesRoundAndCoin() {
        signIn("anna@example.com");
        app.set("databaseInfo/{uid}/newDia23/cateState=1");
        app.set("databaseInfo/{uid}/earnedScore=3");
        Cate c = cate(23);
        app.step("tap button1");
        assertEquals("1 / 5 ", text("loopText"));
        assertEquals("3", text("earningsAmount"));
        playCateRound();
        assertEquals("Не за что.", text("partnerText"));
        app.step("tap nextCate");
        assertEquals(c.getString(R.string.explain29_0) + "\n  " + c.getString(R.string.explain21), text("loopPopUpContent3"));
        assertEquals(2L, read("databaseInfo/{uid}/newDia23/cateState"));
        assertEquals(4L, read("databaseInfo/{uid}/earnedScore"));
        assertEquals("2 / 5 ", c.loopCounterText.getText().toString());
    }

    @Test
    public void aLoggedOutUserFinishesACateRound() {
        loggedOutOnLevels();
        Cate c = cate(23);
        app.step("tap button1");
        playCateRound();
        app.step("tap nextCate");
        assertEquals("1 / 5 ", c.loopCounterText.getText().toString());
        assertEquals("1", c.earningsAmountText.getText().toString());
    }

    @Test
    public void cateFifthRoundLeadsToHarryAndOnceMoreRestartsAtRoundFour() {
        signIn("anna@example.com");
        app.set("databaseInfo/{uid}/newDia23/cateState=4");
        app.set("databaseInfo/{uid}/earnedScore=24");
        Cate c = cate(23);
        app.step("tap button1");
        playCateRound();
        shadowOf(c).clearNextStartedActivities();
        app.step("tap nextCate");
        assertEquals(".PopUpRolePlay", started(c));
        assertEquals(c.getString(R.string.explain24), text("loopPopUpContent3"));
        assertEquals(5L, read("databaseInfo/{uid}/newDia23/cateState"));
        assertEquals(c.getString(R.string.explain88), alertTitle());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(".ScoreBoard", started(c));
        app.step("tap imageView3");
        assertEquals(c.getString(R.string.next_stage6), text("nextCate"));
        c.nextButton.performClick();
        assertEquals(".Harry", started(c));
        app.step("tap repeatBut");
        assertEquals(4L, read("databaseInfo/{uid}/newDia23/cateState"));
        assertEquals(c.getString(R.string.next), text("nextCate"));
        app.set("databaseInfo/{uid}/newDia23/cateState=5");
        Cate again = cate(23);
        app.step("tap button1");
        assertEquals("5 / 5 ", text("loopText"));
        assertTrue(again.repeatButton.isShown());
        again.nextButton.performClick();
        assertEquals(".Harry", started(again));
    }

    @Test
    public void explainAlertsOpenThePolyglotTipUntilItIsTurnedOff() {
        signIn("anna@example.com");
        Cate c = cate(20);
        assertEquals(c.getString(R.string.explain19_0), alertTitle());
        app.step("tap button1");
        assertTrue(c.polyglotLayout.isShown());
        assertEquals(R.drawable.tip_p3stage, shadowOf(c.polyglotQuoteImage.getDrawable()).getCreatedFromResId());
        app.step("tap tipNever");
        assertEquals(View.GONE, c.polyglotLayout.getVisibility());
        Cate again = cate(21);
        assertEquals(c.getString(R.string.explain60_1), alertTitle());
        app.step("tap button1");
        assertEquals(View.GONE, again.polyglotLayout.getVisibility());
        Harry h = harry(22);
        assertEquals(h.getString(R.string.explain25_0), alertTitle());
        app.step("tap button1");
        assertTrue(h.polyglotContainer.isShown());
        assertEquals(R.drawable.tip_p4stage, shadowOf(h.polyglotQuoteImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void harryUserStartsThePartnerAnswersAndTheRoundPaysACoin() throws Exception {
        signIn("anna@example.com");
        Harry h = harry(0);
        int before = listeners();
        leaveAndReturn();
        assertEquals(before, listeners());
        app.step("tap nextHarry");
        assertEquals(h.getString(R.string.say_in_eng) + " \n\nДобро пожаловать!", text("yourAnswerText1"));
        app.step("tap yourAnswerContainer");
        assertEquals("어서 오세요!", text("yourAnswerText2"));
        app.step("tap nextHarry");
        assertEquals("Один американо, пожалуйста.", text("partnerText"));
        assertEquals(R.raw.lev0diaslow0_1, clip(h.player));
        app.step("wait 1000");
        assertTrue(text("yourAnswerText1").endsWith("Горячий или холодный?"));
        app.step("tap playSound1But1");
        assertEquals(R.raw.lev0dia0_1, clip(h.player));
        app.step("tap listenAgainBut1");
        assertEquals(R.raw.lev0dia0_2, clip(h.player));
        for (int i = 0; i < 2; i++) {
            app.step("tap nextHarry");
            app.step("wait 1000");
        }
        app.step("tap nextHarry");
        assertEquals(h.getString(R.string.explain29_0) + "\n  " + h.getString(R.string.explain26), text("loopPopUpContent3"));
        assertEquals(1L, read("databaseInfo/{uid}/newDia0/harryState"));
        assertEquals(1L, read("databaseInfo/{uid}/earnedScore"));
        assertEquals("1 / 5 ", h.loopText.getText().toString());
    }

    @Test
    public void harryLastRoundLeadsToLastStageAndOnceMoreRestartsAtRoundFour() {
        signIn("anna@example.com");
        app.set("databaseInfo/{uid}/newDia23/harryState=4");
        app.set("databaseInfo/{uid}/earnedScore=10");
        Harry h = harry(23);
        app.step("tap button1");
        assertEquals("4 / 5 ", text("loopText"));
        assertEquals("10", text("earningsAmount"));
        app.step("tap nextHarry");
        for (int i = 0; i < 2; i++) {
            app.step("tap nextHarry");
            app.step("wait 1000");
        }
        app.step("tap nextHarry");
        assertEquals(h.getString(R.string.explain30), text("loopPopUpContent3"));
        assertEquals(5L, read("databaseInfo/{uid}/newDia23/harryState"));
        assertEquals(11L, read("databaseInfo/{uid}/earnedScore"));
        app.step("tap closeButton");
        assertEquals(h.getString(R.string.next_stage7), text("nextHarry"));
        shadowOf(h).clearNextStartedActivities();
        h.nextButton.performClick();
        assertEquals(".LastStage", started(h));
        app.step("tap repeatBut");
        assertEquals(4L, read("databaseInfo/{uid}/newDia23/harryState"));
        assertEquals(h.getString(R.string.start), text("nextHarry"));
    }

    @Test
    public void chosenPartnerPhotoShowsAndIsKeptForTheNextVisit() throws Exception {
        signIn("anna@example.com");
        Cate c = cate(0);
        assertEquals(R.drawable.default_guy_icon_old, picture(c.mainImage));
        app.step("tap openImageBut");
        assertTrue(app.report().contains("external: android.intent.action.OPEN_DOCUMENT"));
        File png = new File(c.getCacheDir(), "partner.png");
        Files.write(png.toPath(), Base64.getDecoder().decode(PNG));
        String uri = Uri.fromFile(png).toString();
        app.step("image " + uri);
        assertEquals(-1, picture(c.mainImage));
        assertEquals(uri, c.getSharedPreferences(c.packageName, Context.MODE_PRIVATE).getString("imagePreference2", ""));
        assertEquals(uri, c.getContentResolver().getPersistedUriPermissions().get(0).getUri().toString());
        Harry h = harry(0);
        assertEquals(R.drawable.default_girl_icon_old, picture(h.startImage));
        app.step("tap openImageBut");
        app.step("image " + uri);
        assertEquals(-1, picture(h.startImage));
        assertEquals(uri, h.preferences.getString("imagePreference", ""));
        assertEquals(-1, picture(cate(0).mainImage));
    }

    @Test
    public void stageBarsOpenEachStage() {
        signIn("anna@example.com");
        String[] screens = {".SpeakitDialogs", ".DialogueMaterial", ".VocabTraining", ".ListenRepeat", ".Recreate", ".Cate",
            ".Harry", ".LastStage"};
        for (int k = 0; k < 2; k++) {
            Activity a = k == 0 ? cate(0) : harry(0);
            for (int i = 0; i < screens.length; i++) {
                app.view("stage" + i).performClick();
                assertEquals(screens[i], started(a));
            }
        }
    }
}
