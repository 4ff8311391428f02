package com.telvavan.dialogoruskor;

import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.DragEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

public class ListenRepeatTest extends AppTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private String uid;

    private ListenRepeat open(int dialog, String... saved) {
        if (uid == null) uid = signIn("anna@example.com");
        for (String s : saved) app.set(s);
        SpeakitDialogs.dialogId = dialog;
        return (ListenRepeat) app.startScreen("ListenRepeat", null);
    }

    private void loop(ListenRepeat lr) {
        app.step("tap startBut0");
        for (String line : lr.stageLines) app.step("tap nextLineBut");
    }

    private String alert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d.isShowing() ? shadowOf(d).getTitle() + ": " + shadowOf(d).getMessage() : null;
    }

    private String started(Activity from, String id) {
        app.view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity().getComponent().getShortClassName();
    }

    private void drop(String chip) {
        app.step("longtap " + chip);
        View card = app.view("flashLayout");
        card.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, 0, 0, 0, 0, 0, app.view(chip), null, null, null, null, false));
        card.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, 0, 0, 0, 0, 0, app.view(chip), null, null, null, null, false));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithItsSavedLoopsCoinsAndWordList() {
        open(21, "databaseInfo/{uid}/newDia21/listenState=3", "databaseInfo/{uid}/earnedScore=30", "databaseInfo/{uid}/diaListWord=저는 - чонын,,");
        assertEquals("Откуда вы?", text("diaTitle"));
        assertTrue(alert().startsWith("Слушай и повторяй: Слушайте каждую фразу"));
        assertEquals("3 / 5 ", text("loopText"));
        app.step("tap button1");
        app.step("tap startBut0");
        assertEquals(30, ListenRepeat.earnedScore);
        assertEquals("저는 - чонын\n\n", text("flashCardLoaded"));
    }

    @Test
    public void stepsThroughTheLinesToTheLoopPopup() {
        ListenRepeat lr = open(0);
        app.step("tap button1");
        app.step("tap startBut0");
        assertEquals("Добро пожаловать! / Скорее приходите! / [осо осеё!] / 어서 / 오세요!", text("vocabLineView") + " / "
            + text("vocabLineView2") + " / " + text("transcript") + " / " + text("test20") + " / " + text("test21"));
        assertEquals("어서: скорее---오다 + -세요: вежливо-уважительно", text("grammarDetail"));
        assertEquals(R.raw.lev0diaslow0_0, shadowOf(lr.linePlayer).getSourceResId());
        assertTrue(lr.linePlayer.isPlaying());
        app.step("tap nextLineBut");
        assertEquals("Один американо, пожалуйста.", text("vocabLineView"));
        assertEquals(2L, read("databaseInfo/{uid}/newDia0/lastStage"));
        for (int i = 2; i <= 7; i++) app.step("tap nextLineBut");
        assertEquals("Первый круг пройден! Послушайте диалог ещё раз.", text("loopPopUpContent1"));
        assertEquals(1L, read("databaseInfo/{uid}/newDia0/listenState"));
        assertEquals(1L, read("databaseInfo/{uid}/earnedScore"));
        assertEquals("1 / 5 ", text("loopText"));
        assertEquals(".Cate", started(lr, "goNextBut"));
    }

    @Test
    public void theFifthLoopLeadsOnToTheRolePlay() {
        ListenRepeat lr = open(1, "databaseInfo/{uid}/newDia1/listenState=4");
        loop(lr);
        assertEquals("Отлично! Вы прослушали диалог пять раз.", text("loopPopUpContent1"));
        app.step("tap repeatAgainBut");
        assertEquals("5 / 5 , К ролевой игре, Повторить ещё раз", text("loopText") + ", " + text("startBut0") + ", " + text("onceMoreBut0"));
        assertEquals(".Cate", started(lr, "startBut0"));
    }

    @Test
    public void replayAfterALoopPlaysTheLastLine() {
        ListenRepeat lr = open(1);
        loop(lr);
        app.step("tap repeatAgainBut");
        app.step("tap listenAgainBut");
        assertEquals(lr.slowAudioIds[lr.stageLines.length - 1], shadowOf(lr.linePlayer).getSourceResId());
    }

    @Test
    public void theTwentyFifthCoinShowsTheCoinAlertThatOpensTheScoreBoard() {
        ListenRepeat lr = open(0, "databaseInfo/{uid}/earnedScore=24");
        loop(lr);
        assertEquals("Поздравляем!: Вы заработали монеты! Обменяйте их на бонусные материалы.", alert());
        assertEquals(25L, read("databaseInfo/{uid}/earnedScore"));
        assertEquals(".ScoreBoard", started(lr, "button1"));
    }

    @Test
    public void dialoguesOneAndTwoGiveTheirStartBonusOnTheFirstLoopOnly() {
        ListenRepeat lr = open(1);
        loop(lr);
        assertEquals(11L, read("databaseInfo/{uid}/earnedScore"));
        lr = open(2, "databaseInfo/{uid}/earnedScore=0");
        app.step("tap button1");
        loop(lr);
        assertEquals(26L, read("databaseInfo/{uid}/earnedScore"));
        assertNull(alert());
        app.step("tap repeatAgainBut");
        app.step("tap startBut0");
        app.step("tap nextLineBut");
        assertTrue(app.view("checkBonus").isShown());
        for (int i = 2; i <= lr.stageLines.length; i++) app.step("tap nextLineBut");
        assertEquals(27L, read("databaseInfo/{uid}/earnedScore"));
    }

    @Test
    public void tappingAWordShowsItsDetailsAndSpeaksItInKorean() {
        ListenRepeat lr = open(0);
        app.step("tap button1");
        app.step("tap startBut0");
        app.step("tap test20");
        assertTrue(app.report().contains("-: 어서 [осо] --------- скорее --------- 어서: скорее\n"));
        assertEquals("어서", shadowOf(lr.tts).getLastSpokenText());
        shadowOf(lr.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.KOREAN, shadowOf(lr.tts).getCurrentLanguage());
    }

    @Test
    public void droppedWordsJoinTheWordListNewestFirstAndShowFromTheNextLine() {
        ListenRepeat lr = open(0);
        app.step("tap button1");
        app.step("tap startBut0");
        drop("test20");
        assertEquals("어서 - осо,,", read("databaseInfo/{uid}/diaListWord"));
        assertEquals("скорее,,", read("databaseInfo/{uid}/diaListTrans"));
        assertEquals("Мои слова\n\n어서 - осо", text("flashCard"));
        app.step("tap flashCard");
        assertEquals("Мои слова\n\nскорее", text("flashCard"));
        app.step("tap flashCard");
        assertEquals("Мои слова\n\n어서 - осо", text("flashCard"));
        app.step("tap flashClose");
        assertEquals(150, lr.flashScroll.getLayoutParams().height);
        app.step("tap flashClose");
        assertEquals(700, lr.flashScroll.getLayoutParams().height);
        drop("test21");
        assertEquals("오세요  - осеё ,,어서 - осо,,", read("databaseInfo/{uid}/diaListWord"));
        assertEquals("приходите,,скорее,,", read("databaseInfo/{uid}/diaListTrans"));
        app.step("tap nextLineBut");
        assertEquals("오세요  - осеё \n\n어서 - осо\n\n", text("flashCardLoaded"));
    }

    @Test
    public void speedIsRememberedAndTheRecordingPlaysBack() {
        ListenRepeat lr = open(0);
        app.step("tap button1");
        app.step("tap startBut0");
        app.step("tap playSound1But1");
        assertEquals(R.raw.lev0dia0_0, shadowOf(lr.linePlayer).getSourceResId());
        app.step("tap playSound1But");
        app.step("tap listenAgainBut");
        assertEquals(R.raw.lev0diaslow0_0, shadowOf(lr.linePlayer).getSourceResId());
        app.step("tap playSound1But1");
        lr = open(0);
        app.step("tap startBut0");
        assertEquals(R.raw.lev0dia0_0, shadowOf(lr.linePlayer).getSourceResId());
        app.step("tap recordAudio");
        assertEquals(RECORD_AUDIO, shadowOf(lr).getLastRequestedPermission().requestedPermissions[0]);
        app.step("grant");
        app.step("tap recordAudio");
        app.step("grant");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(lr.recorder).getState());
        assertEquals(ListenRepeat.audioFilePath, shadowOf(lr.recorder).getOutputPath());
        app.step("tap recordAudio");
        app.step("grant");
        assertNull(lr.recorder);
        app.step("tap playBackAudio");
        assertEquals(DataSource.toDataSource(ListenRepeat.audioFilePath), shadowOf(lr.recordPlayer).getDataSource());
        assertTrue(lr.recordPlayer.isPlaying());
    }

    @Test
    public void panelsTipsAndTheStageBar() {
        ListenRepeat lr = open(20);
        app.step("tap button1");
        assertTrue(app.view("polyglot").isShown());
        app.step("tap tipNever");
        assertFalse(lr.polyglot.isShown());
        assertNull(alert());
        assertEquals("never3", lr.prefs.getString("never3", ""));
        app.step("tap startBut0");
        app.step("tap hintGramBut");
        assertTrue(lr.grammarBack.isShown());
        assertEquals("https://lessons.example/speakitContentRusKor/lev00/dia0/dia0-1.html", shadowOf(lr.diaHintWeb).getLastLoadedUrl());
        app.step("tap hintGramBut");
        assertFalse(lr.grammarBack.isShown() || lr.diaHintWeb.isShown());
        app.step("tap fullGramBut");
        assertTrue(lr.diaBackLayout.isShown());
        app.step("tap diaBack1");
        assertFalse(lr.diaBackLayout.isShown());
        String stages = "";
        for (int i = 0; i < 8; i++) stages += started(lr, "stage" + i);
        assertEquals(".SpeakitDialogs.DialogueMaterial.VocabTraining.ListenRepeat.Recreate.Cate.Harry.LastStage", stages);
    }

    @Test
    public void theIntroAlertFollowsTheDialogueAndThePolyglotTip() {
        open(20);
        app.step("tap button1");
        app.step("tap polyglotQuote");
        assertEquals("Цель диалога: С этим диалогом мы освоим 9 слов и 7 правил/правила.", alert());
        open(22);
        app.step("tap button1");
        assertEquals("Цель диалога: С этим диалогом мы освоим 9 слов и 3 правил/правила.", alert());
        open(23);
        assertTrue(alert().startsWith("Слушай и повторяй: Прослушайте диалог пять раз"));
        app.step("tap button1");
        assertEquals("Цель диалога: С этим диалогом мы освоим 7 слов и 1 правил/правила.", alert());
        open(5);
        assertEquals("Цель диалога: С этим диалогом мы освоим 13 слов и 1 правил/правила.", alert());
    }

    @Test
    public void withNoUserSignedInTheLinesAndADroppedWordGoOn() {
        loggedOutOnLevels();
        SpeakitDialogs.dialogId = 0;
        app.startScreen("ListenRepeat", null);
        app.step("tap button1");
        app.step("tap startBut0");
        drop("test20");
        assertEquals("Мои слова\n\n어서 - осо", text("flashCard"));
        app.step("tap nextLineBut");
        assertEquals("Один американо, пожалуйста.", text("vocabLineView"));
    }

    @Test
    public void leavingAndComingBackLeavesNoListenerBehind() throws ReflectiveOperationException {
        open(0);
        int before = listeners();
        leaveAndReturn();
        assertEquals(before, listeners());
    }

    @Test
    public void openingSetsThreeRemindersThatPostAPhraseOfTheDialogue() {
        ListenRepeat lr = open(0);
        long now = System.currentTimeMillis();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) lr.getSystemService(AlarmManager.class));
        NotificationManager notifications = lr.getSystemService(NotificationManager.class);
        assertEquals(3, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            long days = alarm.getIntervalMs() / DAY, late = now + days * DAY - alarm.getTriggerAtMs();
            assertTrue(late >= 0 && late < 70_000);
            alarms.fireAlarm(alarm);
            shadowOf(Looper.getMainLooper()).idle();
            Notification n = shadowOf(notifications).getNotification(1);
            assertEquals(String.valueOf(days / 3), n.getChannelId());
            assertNotNull(notifications.getNotificationChannel(n.getChannelId()));
            assertEquals("Вспомните как сказать по-корейски:", n.extras.getString(Notification.EXTRA_TITLE));
            assertTrue(Arrays.asList(lr.lineMeanings).contains(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))));
            assertEquals("Открыть диалог", n.actions[0].title);
            assertEquals(MainActivity.class.getName(), shadowOf(n.actions[0].actionIntent).getSavedIntent().getComponent().getClassName());
        }
    }
}
