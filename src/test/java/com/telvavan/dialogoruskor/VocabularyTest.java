package com.telvavan.dialogoruskor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import com.google.android.youtube.player.YouTubePlayerView;
import com.sun.net.httpserver.HttpServer;
import contenthost.ContentHostServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class VocabularyTest extends AppTest {
    Activity open(int dialogId) {
        SpeakitDialogs.dialogId = dialogId;
        if (app.current() == null) app.start();
        return app.startScreen("VocabTraining", null);
    }

    @Test
    public void vocabularyPageWritesProgressAndMovesOn() {
        signIn("anna@example.com");
        VocabTraining v = (VocabTraining) open(17);
        assertEquals("http://content.example/speakitContentRusKor/lev4/dia1/dia0-4.html", LessonTest.page(v.diaWeb));
        assertEquals(1L, read("databaseInfo/{uid}/lastStage"));
        assertEquals(17L, read("databaseInfo/{uid}/newDia17/dialogId"));
        assertEquals(View.GONE, v.listenAgainButton.getVisibility());
        assertEquals(View.GONE, v.grammarHintButton.getVisibility());
        Class<?>[] stages = {SpeakitDialogs.class, DialogueMaterial.class, VocabTraining.class, ListenRepeat.class,
            Recreate.class, Cate.class, Harry.class, LastStage.class, ListenRepeat.class};
        for (int i = 0; i < stages.length; i++) {
            app.view(i < 8 ? "stage" + i : "goFinishBut").performClick();
            assertEquals(stages[i].getName(), shadowOf(v).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(1L, read("databaseInfo/{uid}/newDia17/vocabState"));
        assertEquals(View.VISIBLE, v.listenAgainButton.getVisibility());
        assertEquals(View.VISIBLE, v.grammarHintButton.getVisibility());
    }

    @Test
    public void keepsOneListenerWhenTheUserComesBack() throws ReflectiveOperationException {
        signIn("back@example.com");
        open(17);
        int before = listeners();
        leaveAndReturn();
        assertEquals(before, listeners());
    }

    @Test
    public void firstDialoguesPlayTheBeforeAfterVideo() {
        BeforeAfter.linkHost = ContentHostServer.start();
        try {
            open(0);
            until(() -> !((BeforeAfter) app.current()).videoLinks.isEmpty());
        } finally {
            ContentHostServer.stop();
        }
        BeforeAfter b = (BeforeAfter) app.current();
        app.step("tap playYouTubeBut");
        assertEquals(View.GONE, b.snapshotView.getVisibility());
        YouTubePlayerView video = b.findViewById(R.id.youTubeVideo);
        assertEquals("baVideo0001", video.getLoadedVideo());
        assertTrue(video.isPlaying());
    }

    @Test
    public void videoWithoutAnswerSaysNoInternet() {
        BeforeAfter.linkHost = "http://127.0.0.1:1";
        open(1);
        assertTrue(app.current() instanceof BeforeAfter);
        until(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("No Internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoScreenShowsBeforeASlowHostAnswers() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            try {
                answer.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
            }
            byte[] body = ContentHostServer.LINK_FILE.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        slow.start();
        BeforeAfter.linkHost = "http://127.0.0.1:" + slow.getAddress().getPort();
        try {
            open(0);
            BeforeAfter b = (BeforeAfter) app.current();
            assertTrue(b.videoLinks.isEmpty());
            answer.countDown();
            until(() -> !b.videoLinks.isEmpty());
            assertEquals("baVideo0001", b.videoLinks.get(0));
        } finally {
            slow.stop(0);
        }
    }
}
