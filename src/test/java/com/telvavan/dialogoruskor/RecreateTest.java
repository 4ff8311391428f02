package com.telvavan.dialogoruskor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RecreateTest extends AppTest {
    Recreate open(int dialogId) {
        SpeakitDialogs.dialogId = dialogId;
        return (Recreate) app.startScreen("Recreate", null);
    }

    List<String> bank(Recreate r) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < 14; i++) {
            TextView t = r.findViewById(r.getResources().getIdentifier("test" + i, "id", r.getPackageName()));
            if (t.isShown()) words.add(t.getText().toString());
        }
        return words;
    }

    void place(Recreate r, List<String> words) {
        for (String w : words) app.step("tap test" + bank(r).indexOf(w));
    }

    int clip(Recreate r) {
        return shadowOf(r.dialogSound).getSourceResId();
    }

    String started(Recreate r) {
        return shadowOf(r).getNextStartedActivityForResult().intent.getComponent().getShortClassName();
    }

    List<String> strings(Recreate r, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) out.add(r.getString(id));
        return out;
    }

    @Test
    public void openShowsTitleAndBringsBackLoopAndCoins() {
        signIn("anna@example.com");
        app.set("databaseInfo/{uid}/newDia0/recreateState=1");
        app.set("databaseInfo/{uid}/earnedScore=7");
        Recreate r = open(0);
        assertEquals(R.raw.sound_text_bubble, shadowOf(r.bubbleSound).getSourceResId());
        assertEquals("В кафе", text("diaTitle"));
        assertEquals("1 / 3", text("loopText"));
        assertEquals("7", text("earningsAmount"));
        assertEquals(3L, read("databaseInfo/{uid}/lastStage"));
        assertEquals(3L, read("databaseInfo/{uid}/newDia0/lastStage"));
    }

    @Test
    public void explainAlertLeadsToPolyglotTipUntilItIsClosed() {
        signIn("anna@example.com");
        Recreate r = open(20);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(r.getString(R.string.explain15), shadowOf(alert).getMessage().toString());
        app.step("tap button1");
        assertTrue(r.polyglotLayout.isShown());
        app.step("tap polyglotQuote");
        assertEquals(View.GONE, r.polyglotLayout.getVisibility());
        Recreate again = open(20);
        app.step("tap button1");
        assertEquals(View.GONE, again.polyglotLayout.getVisibility());
    }

    @Test
    public void tappedWordMovesToAnswerRowAndBackWhileTheClipPlays() {
        signIn("anna@example.com");
        Recreate r = open(0);
        app.step("tap nextLineBut");
        assertEquals(R.raw.lev0diaslow0_0, clip(r));
        List<String> words = bank(r);
        Collections.sort(words);
        assertEquals(Arrays.asList("어서", "오세요!"), words);
        String first = bank(r).get(0);
        app.step("tap test0");
        assertEquals(first, text("test20"));
        assertEquals(1, bank(r).size());
        app.step("tap test20");
        assertFalse(r.findViewById(R.id.test20).isShown());
        assertEquals(2, bank(r).size());
        assertFalse(r.soundHintText.isShown());
        app.step("wait 5000");
        assertTrue(r.soundHintText.isShown());
        assertNull(r.dialogSound);
        assertNull(r.bubbleSound);
    }

    @Test
    public void doneKeepsAWrongOrderAndMovesOnAfterTheRightOne() {
        signIn("anna@example.com");
        Recreate r = open(0);
        app.step("tap nextLineBut");
        List<String> words = Arrays.asList(r.answerWords);
        List<String> reversed = new ArrayList<>(words);
        Collections.reverse(reversed);
        place(r, reversed);
        app.step("tap doneCreateBut");
        assertTrue(strings(r, R.string.correctLineFalse, R.string.correctLineFalse1, R.string.correctLineFalse2,
            R.string.correctLineFalse3).contains(text("loopPopUpContent2")));
        until(() -> app.current() == r);
        assertSame(r, app.current());
        assertEquals(0, r.lineIndex);
        app.step("tap test20");
        app.step("tap test20");
        place(r, words);
        app.step("tap doneCreateBut");
        assertTrue(strings(r, R.string.correctLineTrue, R.string.correctLineTrue1, R.string.correctLineTrue2,
            R.string.correctLineTrue3).contains(text("loopPopUpContent2")));
        app.step("tap imageView6");
        app.step("tap nextLineBut");
        assertEquals(1, r.lineIndex);
        assertEquals(R.raw.lev0diaslow0_1, clip(r));
        assertEquals(4, bank(r).size());
    }

    @Test
    public void laterLoopShowsTheHintInsteadOfTheClip() {
        signIn("anna@example.com");
        app.set("databaseInfo/{uid}/newDia0/recreateState=1");
        Recreate r = open(0);
        app.step("tap nextLineBut");
        assertEquals("Подсказка: Скорее приходите!", text("hintPhrase"));
        assertEquals(0, clip(r));
    }

    @Test
    public void lastLoopEndsWithOneCoinAndLeadsToRolePlayOrOnceMore() {
        signIn("anna@example.com");
        app.set("databaseInfo/{uid}/newDia23/recreateState=2");
        app.set("databaseInfo/{uid}/earnedScore=24");
        Recreate r = open(23);
        app.step("tap button1");
        app.step("tap nextLineBut");
        assertEquals("Перевод: Извините.", text("hintPhrase"));
        for (int line = 0; line < 5; line++) {
            if (line > 0) app.step("tap nextLineBut");
            place(r, Arrays.asList(r.answerWords));
            app.step("tap doneCreateBut");
            app.step("tap imageView6");
        }
        shadowOf(r).clearNextStartedActivities();
        app.step("tap nextLineBut");
        assertEquals("3 / 3", r.loopText.getText().toString());
        assertEquals(3L, read("databaseInfo/{uid}/newDia23/recreateState"));
        assertEquals(25L, read("databaseInfo/{uid}/earnedScore"));
        assertEquals(25, r.earnedScore);
        assertEquals(r.getString(R.string.explain18), text("loopPopUpContent2"));
        assertEquals(".PopUpRecreate", shadowOf(r).getNextStartedActivity().getComponent().getShortClassName());
        assertNull(shadowOf(r).getNextStartedActivity());
        AlertDialog milestone = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(r.getString(R.string.explain88), shadowOf(milestone).getTitle().toString());
        milestone.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(".ScoreBoard", started(r));
        app.step("tap imageView6");
        assertEquals(r.getString(R.string.next_stage5), text("nextLineBut"));
        r.nextLineBut.performClick();
        assertEquals(".Cate", started(r));
        app.step("tap repeatBut");
        assertEquals(2L, read("databaseInfo/{uid}/newDia23/recreateState"));
        assertEquals("2 / 3", text("loopText"));
        assertEquals(r.getString(R.string.start), text("nextLineBut"));
    }

    @Test
    public void withNoUserSignedInTheLastLineEndsTheLoop() {
        loggedOutOnLevels();
        Recreate.recreateState = 0;
        Recreate r = open(23);
        app.step("tap button1");
        for (int line = 0; line < 5; line++) {
            app.step("tap nextLineBut");
            place(r, Arrays.asList(r.answerWords));
            app.step("tap doneCreateBut");
            app.step("tap imageView6");
        }
        app.step("tap nextLineBut");
        assertEquals("1 / 3", r.loopText.getText().toString());
    }

    @Test
    public void leavingAndComingBackLeavesNoListenerBehind() throws ReflectiveOperationException {
        signIn("anna@example.com");
        open(0);
        int before = listeners();
        leaveAndReturn();
        assertEquals(before, listeners());
    }

    @Test
    public void speedIsRememberedAndReplaysTheLine() {
        signIn("anna@example.com");
        Recreate r = open(0);
        app.step("tap nextLineBut");
        app.step("tap playSound1But1");
        assertEquals(R.raw.lev0dia0_0, clip(r));
        assertEquals("fast", r.getSharedPreferences(r.packageName, Context.MODE_PRIVATE).getString("speed", ""));
        Recreate again = open(0);
        app.step("tap nextLineBut");
        assertEquals(R.raw.lev0dia0_0, clip(again));
        app.step("tap playSound1But");
        assertEquals(R.raw.lev0diaslow0_0, clip(again));
        Object before = again.dialogSound;
        app.step("tap listenAgainBut");
        assertNotSame(before, again.dialogSound);
        assertEquals(R.raw.lev0diaslow0_0, clip(again));
    }

    @Test
    public void stageBarOpensEachStage() {
        signIn("anna@example.com");
        Recreate r = open(0);
        String[] screens = {".SpeakitDialogs", ".DialogueMaterial", ".VocabTraining", ".ListenRepeat", ".Recreate", ".Cate",
            ".Harry", ".LastStage"};
        for (int i = 0; i < screens.length; i++) {
            app.view("stage" + i).performClick();
            assertEquals(screens[i], started(r));
        }
    }
}
