package com.telvavan.dialogoruskor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import androidx.core.content.ContextCompat;
import app.dialogue.DialogAdapter;
import app.dialogue.PhraseViewHolder;
import java.time.Duration;
import java.time.LocalDateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LastStageTest extends AppTest {
    LastStage open(int dialogId) {
        SpeakitDialogs.dialogId = dialogId;
        return (LastStage) app.startScreen("LastStage", null);
    }

    Intent next() {
        return shadowOf(app.current()).getNextStartedActivityForResult().intent;
    }

    PhraseViewHolder card(LastStage s, int n) {
        return (PhraseViewHolder) s.recyclerview.findViewHolderForAdapterPosition(n);
    }

    @Test
    public void tappedCardShowsTranslationAndPlaysItsClipAndFinishOpensRating() throws Exception {
        signIn("anna@example.com");
        LastStage s = open(21);
        int before = listeners();
        leaveAndReturn();
        assertEquals(before, listeners());
        assertEquals("Весь диалог", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        app.step("tap button1");
        app.step("tap cardLayout#0");
        PhraseViewHolder c = card(s, 0);
        assertFalse(c.nativePhrase.isShown());
        assertEquals(s.getResources().getStringArray(R.array.l00d1trans)[0], c.translationPhrase.getText().toString());
        assertTrue(c.transcriptPhrase.isShown());
        assertEquals(ContextCompat.getColor(s, R.color.stage1), c.cardView.getCardBackgroundColor().getDefaultColor());
        DialogAdapter a = (DialogAdapter) s.recyclerview.getAdapter();
        assertEquals(R.raw.pplev00d1_0, shadowOf(a.player).getSourceResId());
        assertTrue(a.player.isPlaying());
        app.step("tap cardLayout#0");
        assertTrue(c.nativePhrase.isShown());
        assertFalse(c.transcriptPhrase.isShown());
        assertEquals(ContextCompat.getColor(s, R.color.colorWhite), c.cardView.getCardBackgroundColor().getDefaultColor());
        app.step("tap finishBut");
        assertTrue(app.current() instanceof RateMePopUp);
        assertEquals(21L, read("databaseInfo/{uid}/highestDialog"));
        assertEquals(6L, read("databaseInfo/{uid}/newDia21/lastStage"));
    }

    @Test
    public void finishWritesTheNextReviewStepOnceBothRolePlaysAreDone() {
        signIn("anna@example.com");
        String node = "databaseInfo/{uid}/newDia5/";
        app.set("databaseInfo/{uid}/newDia5/cateState=4");
        app.set("databaseInfo/{uid}/newDia5/harryState=5");
        open(5);
        app.step("tap finishBut");
        assertNull(read(node + "repeatCountOne"));
        assertNull(read(node + "timerState"));
        app.set("databaseInfo/{uid}/newDia5/cateState=5");
        open(5);
        app.step("tap finishBut");
        assertEquals(1L, read(node + "repeatCountOne"));
        LocalDateTime stamp = LocalDateTime.parse((String) read(node + "timerState"));
        assertTrue(Duration.between(stamp, LocalDateTime.now()).abs().getSeconds() < 60);
        app.set("databaseInfo/{uid}/newDia5/repeatCountThree=1");
        open(5);
        app.step("tap finishBut");
        assertEquals(1L, read(node + "repeatCountFour"));
        assertNull(read(node + "repeatCountFinish"));
        open(5);
        app.step("tap finishBut");
        assertEquals(1L, read(node + "repeatCountFinish"));
    }

    @Test
    public void tipAndAlertsFollowTheDialogueAndTheStageBarOpensEachStage() {
        signIn("anna@example.com");
        LastStage s = open(23);
        assertEquals("Вводный уровень пройден!", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        app.step("tap button1");
        assertTrue(s.popUpTips.isShown());
        app.step("tap tipOk");
        assertFalse(s.popUpTips.isShown());
        s = open(5);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(s.popUpTips.isShown());
        app.step("tap cardLayout#1");
        assertTrue(card(s, 1).translationPhrase.isShown());
        assertFalse(card(s, 1).transcriptPhrase.isShown());
        String[] ids = {"stage0", "stage3", "stage4", "stage5", "stage6", "stage7"};
        String[] screens = {".SpeakitDialogs", ".ListenRepeat", ".Recreate", ".Cate", ".Harry", ".LastStage"};
        for (int i = 0; i < ids.length; i++) {
            app.view(ids[i]).performClick();
            assertEquals(screens[i], next().getComponent().getShortClassName());
        }
    }

    @Test
    public void aLoggedOutUserStillReadsTheDialogueAndTheSpeakTest() {
        loggedOutOnLevels();
        LastStage s = open(20);
        assertSame(s, app.current());
        assertEquals(s.myOrg.length, s.recyclerview.getAdapter().getItemCount());
        SpeakitDialogs.dialogId = 19;
        SpeakTest t = (SpeakTest) app.startScreen("SpeakTest", null);
        assertSame(t, app.current());
        assertEquals("https://lessons.example/speakitContentRusKor/lev4/dia3/dia0-03.html", shadowOf((WebView) t.findViewById(R.id.webView0)).getLastLoadedUrl());
    }

    @Test
    public void ratingTellsWhatWasLearnedThenRatesOnceSharesAndOffersTheFullVersion() {
        signIn("anna@example.com");
        SpeakitDialogs.dialogId = 7;
        Levels.selectedLevel = 1;
        app.startScreen("RateMePopUp", null);
        assertEquals("В этом диалоге Вы освоили 11 новых слов и 1 правил/а!\nПоздравляем! Второй уровень пройден!", text("PopUpContent"));
        assertEquals("Оценить", text("shareResults"));
        app.view("shareResults").performClick();
        Intent store = next();
        assertEquals("market://details?id=com.telvavan.dialogoruskor", store.getDataString());
        app.step("tap rateItBut2");
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Понравился диалог?", shadowOf(offer).getTitle().toString());
        app.step("tap button3");
        assertTrue(app.current() instanceof SubscriptionOptions);
        SpeakitDialogs.dialogId = 2;
        app.startScreen("RateMePopUp", null);
        assertTrue(text("PopUpContent").endsWith(app.current().getString(R.string.explain59)));
        assertEquals("Поделиться", text("shareResults"));
        app.view("shareResults").performClick();
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.current().getString(R.string.share2) + " https://play.google.com/store/apps/details?id=com.telvavan.dialogoruskor",
                share.getStringExtra(Intent.EXTRA_TEXT));
        app.step("tap purchaseBut");
        assertTrue(app.current() instanceof SubscriptionOptions);
    }

    @Test
    public void speakTestLoadsItsPageFinishesLikeTheReviewAndRetriesAfterALoadError() throws Exception {
        signIn("anna@example.com");
        app.set("databaseInfo/{uid}/newDia19/cateState=5");
        app.set("databaseInfo/{uid}/newDia19/harryState=5");
        SpeakitDialogs.dialogId = 0;
        app.startScreen("SpeakTest", null);
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().startsWith("Это последний этап: прочитайте диалог целиком.\n\nНажмите"));
        SpeakitDialogs.dialogId = 19;
        SpeakTest t = (SpeakTest) app.startScreen("SpeakTest", null);
        int before = listeners();
        leaveAndReturn();
        assertEquals(before, listeners());
        WebView web = t.findViewById(R.id.webView0);
        assertEquals("https://lessons.example/speakitContentRusKor/lev4/dia3/dia0-03.html", shadowOf(web).getLastLoadedUrl());
        app.view("stage2").performClick();
        assertEquals(".VocabTraining", next().getComponent().getShortClassName());
        app.step("tap finishBut");
        assertTrue(app.current() instanceof RateMePopUp);
        assertEquals(19L, read("databaseInfo/{uid}/highestDialog"));
        assertEquals(1L, read("databaseInfo/{uid}/newDia19/repeatCountOne"));
        app.step("back");
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", shadowOf(web).getLastLoadedUrl());
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        app.step("tap button1");
        assertTrue(t.isFinishing());
        assertNotSame(t, app.current());
        assertTrue(app.current() instanceof SpeakTest);
    }
}
