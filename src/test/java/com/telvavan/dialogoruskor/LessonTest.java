package com.telvavan.dialogoruskor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LessonTest extends AppTest {
    DialogueMaterial open(int dialogId) {
        SpeakitDialogs.dialogId = dialogId;
        if (app.current() == null) app.start();
        return (DialogueMaterial) app.startScreen("DialogueMaterial", null);
    }

    static String page(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void lessonPageShowsGrammarPopupThenLeadsToVocabulary() {
        signIn("anna@example.com");
        DialogueMaterial m = open(3);
        assertEquals("http://content.example/lessons/lev0/dia3/dia0-0.html", page(m.mainWebView));
        assertTrue(m.vocabProgressBar.isShown());
        assertEquals(0L, read("databaseInfo/{uid}/lastStage"));
        assertEquals(3L, read("databaseInfo/{uid}/newDia3/dialogId"));
        app.step("wait 5000");
        Dialog grammar = ShadowDialog.getLatestDialog();
        assertEquals(m.getString(R.string.explain61), text("message"));
        app.step("wait 30000");
        assertFalse(grammar.isShowing());
        app.step("tap finishGrammar");
        assertEquals(1L, read("databaseInfo/{uid}/newDia3/grammarState"));
        assertEquals(View.VISIBLE, m.listenAgainButton.getVisibility());
        assertEquals(m.getString(R.string.explain6_1), text("startTabText"));
        app.step("tap startDiaBut");
        assertTrue(app.current() instanceof VocabTraining);
    }

    @Test
    public void withNoUserSignedInFinishingTheLessonGoesOn() {
        loggedOutOnLevels();
        DialogueMaterial m = open(3);
        app.step("tap finishGrammar");
        assertEquals(m.getString(R.string.explain6_1), text("startTabText"));
    }

    @Test
    public void leavingAndComingBackLeavesNoListenerBehind() throws ReflectiveOperationException {
        signIn("anna@example.com");
        open(3);
        int before = listeners();
        leaveAndReturn();
        assertEquals(before, listeners());
    }

    @Test
    public void introPopupNamesTheDialogueAndStartsStageOne() {
        signIn("anna@example.com");
        SpeakitDialogs.dialogId = 21;
        app.step("start DialogueMaterial FROM_ACTIVITY=SPEAKITDIALOGSBEGINNING");
        assertEquals("Откуда вы?", text("dialogTitle"));
        SpeakitDialogs.dialogId = 1;
        app.step("start DialogueMaterial FROM_ACTIVITY=ONBOARDING");
        assertEquals("В кафе", text("dialogTitle"));
        app.step("tap startStageBut");
        assertEquals("http://content.example/lessons/lev0/dia1/dia0-0.html", page(((DialogueMaterial) app.current()).mainWebView));
        app.step("tap finishGrammar");
        assertEquals(app.current().getString(R.string.explain6), text("startTabText"));
        assertEquals(app.current().getString(R.string.watchVidBut), text("startDiaBut"));
    }

    @Test
    public void loadErrorOffersTryAgainWhichReloads() {
        DialogueMaterial m = open(5);
        shadowOf(m.mainWebView).getWebViewClient().onReceivedError(m.mainWebView, -2, "net::ERR_NAME_NOT_RESOLVED", page(m.mainWebView));
        assertEquals("about:blank", page(m.mainWebView));
        assertEquals("Try Again", text("button1"));
        app.step("tap button1");
        assertNotSame(m, app.current());
        assertEquals("http://content.example/lessons/lev1/dia1/dia0-0.html", page(((DialogueMaterial) app.current()).mainWebView));
    }

    @Test
    public void stageBarOpensEachStage() {
        DialogueMaterial m = open(19);
        assertEquals("http://content.example/lessons/lev4/dia3/dia0-0.html", page(m.mainWebView));
        assertNull(m.grammarAlertDialog);
        Class<?>[] stages = {SpeakitDialogs.class, DialogueMaterial.class, VocabTraining.class, ListenRepeat.class,
            Recreate.class, Cate.class, Harry.class, LastStage.class};
        for (int i = 0; i < stages.length; i++) {
            app.view("stage" + i).performClick();
            assertEquals(stages[i].getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
