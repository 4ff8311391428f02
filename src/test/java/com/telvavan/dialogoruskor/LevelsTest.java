package com.telvavan.dialogoruskor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import java.time.LocalDateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

public class LevelsTest extends AppTest {
    private void openLevels(String... data) {
        signIn("lev@example.com");
        for (String d : data) app.set("databaseInfo/{uid}/" + d);
        app.startScreen("Levels", null);
    }

    private int visibility(int id) {
        return app.current().findViewById(id).getVisibility();
    }

    private String screen() {
        return app.current().getClass().getSimpleName();
    }

    private String opens(String id) {
        app.view(id).performClick();
        return shadowOf(app.current()).getNextStartedActivityForResult().intent.getComponent().getShortClassName();
    }

    @Test
    public void levelsKeepsOneReviewListenerWhenTheUserComesBack() throws ReflectiveOperationException {
        openLevels();
        int before = listeners();
        leaveAndReturn();
        assertEquals(before, listeners());
    }

    @Test
    public void dialogueListKeepsItsListenersWhenTheUserComesBack() throws ReflectiveOperationException {
        openLevels();
        app.step("tap level5");
        int before = listeners();
        leaveAndReturn();
        assertEquals(before, listeners());
    }

    @Test
    public void loggedOutUserReturnsToLevelsAndPicksADialogue() {
        loggedOutOnLevels();
        app.step("tap level5");
        app.step("tap backToLevelsBut");
        assertEquals("Levels", screen());
        app.step("tap level5");
        app.step("tap button0");
        assertEquals("ListenRepeat", screen());
    }

    @Test
    public void levelChoiceIsStoredAndListsItsFourDialogues() {
        openLevels();
        app.step("tap level1");
        assertEquals("SpeakitDialogs", screen());
        assertEquals(1L, read("databaseInfo/{uid}/userLevel"));
        String[] names = app.context().getResources().getStringArray(R.array.diaNames);
        assertEquals(names[4] + names[5] + names[6] + names[7], text("diaButName0") + text("diaButName1") + text("diaButName2") + text("diaButName3"));
        assertEquals("Слова: 12 Грамматика: 4", text("diaStat0"));
        assertEquals(R.drawable.dia8, shadowOf(((ImageView) app.view("button3")).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void menuOpensItsScreens() {
        openLevels();
        String opened = "";
        for (String id : new String[] {"profBut", "wordsBut", "coinsBut", "feedbackBut", "bonusBut", "subBut"}) opened += opens(id);
        assertEquals(".Profile.FlashCardLeftSwipe.ScoreBoard.Feedback.BonusMain.SubscriptionOptions", opened);
    }

    @Test
    public void tipClosedForGoodStaysClosed() {
        openLevels();
        assertEquals(View.VISIBLE, visibility(R.id.polyglot));
        app.step("tap tipNever");
        assertEquals(View.GONE, visibility(R.id.polyglot));
        app.startScreen("Levels", null);
        assertEquals(View.GONE, visibility(R.id.polyglot));
    }

    @Test
    public void reviewButtonShowsOnceAReviewIsDue() {
        openLevels("newDia20/dialogId=20", "newDia20/repeatCountOne=1", "newDia20/timerState=" + LocalDateTime.now());
        assertEquals(View.INVISIBLE, visibility(R.id.yourRevSched));
        app.step("set databaseInfo/{uid}/newDia20/timerState=" + LocalDateTime.now().minusHours(1));
        assertEquals(".RepeatTimer", opens("yourRevSched"));
    }

    @Test
    public void freeUserOpensLevelFiveByCoinsAndOtherLevelsBySubscription() {
        openLevels();
        app.step("tap level5");
        assertEquals(View.GONE, visibility(R.id.button2222));
        app.step("tap button22222");
        assertEquals("Вам нужно ещё 25 монет", ShadowToast.getTextOfLatestToast());
        assertEquals("ScoreBoard", screen());
        app.step("back");
        app.step("set databaseInfo/{uid}/earnedScore=30");
        app.step("tap button33333");
        assertEquals("Вам нужно ещё 15 монет", ShadowToast.getTextOfLatestToast());
        app.step("back");
        app.step("tap button2222");
        assertEquals("Что это?", text("diaTitle"));
        assertEquals(22L, read("databaseInfo/{uid}/lastDia"));
        app.step("back");
        app.step("tap backToLevelsBut");
        app.step("tap level0");
        app.step("tap button00000");
        assertEquals("SubscriptionOptions", screen());
    }

    @Test
    public void adminStatusTwoOpensLevelFive() {
        openLevels("adminStatus=2");
        app.step("tap level5");
        app.step("tap button0000");
        assertEquals("Знакомство", text("diaTitle"));
    }

    @Test
    public void subscriberSeesEachStatusAndResumesEachDialogueOnce() {
        openLevels("userStatus=1", "newDia0/dialogId=0", "newDia0/repeatCountOne=1", "newDia0/timerState=" + LocalDateTime.now(),
            "newDia1/dialogId=1", "newDia1/listenState=2", "newDia1/lastStage=4", "dia2=2");
        app.step("tap level0");
        assertEquals("Пройден Продолжить Повторить Начать", text("button0000") + " " + text("button1111") + " " + text("button2222") + " " + text("button3333"));
        assertEquals(View.VISIBLE, visibility(R.id.redRemind));
        assertNull(read("databaseInfo/{uid}/dia2"));
        assertEquals(1L, read("databaseInfo/{uid}/newDia2/repeatCountOne"));
        app.step("tap button1111");
        assertEquals("Cate", screen());
        app.step("back");
        app.step("tap button0000");
        assertEquals("Cate", screen());
        app.step("back");
        app.step("tap button3333");
        assertEquals("ListenRepeat", screen());
        app.step("back");
        assertEquals("SpeakitDialogs", screen());
        assertEquals(3L, read("databaseInfo/{uid}/lastDia"));
    }

    @Test
    public void previewShowsTheDialogueAndHeadphonesPlayIt() {
        openLevels();
        app.step("tap level5");
        app.step("tap button111");
        assertEquals("13 2", text("outcomesNum") + " " + text("outcomes2Num"));
        ShadowSoundPool bubble = shadowOf(((ContentPreviewPopUp) app.current()).soundPool);
        assertFalse(bubble.wasResourcePlayed(R.raw.sound_text_bubble));
        bubble.notifyResourceLoaded(R.raw.sound_text_bubble, true);
        assertTrue(bubble.wasResourcePlayed(R.raw.sound_text_bubble));
        assertTrue(text("originalPreview").startsWith("- Из какой вы страны?"));
        app.step("tap closeButton");
        assertEquals("SpeakitDialogs", screen());
        app.step("tap button11");
        assertEquals("HandFreeAudio", screen());
        assertEquals(21, SpeakitDialogs.dialogId);
    }

    @Test
    public void levelFinderOpensDialoguesTwentyToTwentyTwo() {
        openLevels();
        app.startScreen("LevelFinder", null);
        String titles = "";
        for (int i = 0; i < 3; i++) {
            app.step("tap findDia" + i);
            titles += text("diaTitle") + ";";
            app.step("back");
        }
        assertEquals("Знакомство;Откуда вы?;Что это?;", titles);
    }
}
