package com.telvavan.dialogoruskor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import java.time.LocalDateTime;
import org.junit.Test;

public class RepeatTimerTest extends AppTest {
    private String name(int id) {
        return app.context().getResources().getStringArray(R.array.diaNames)[id] + "|";
    }

    private void dia(int id, int steps, LocalDateTime stamp) {
        String[] step = {"One", "Two", "Three", "Four", "Finish"};
        for (int i = 0; i < steps; i++) app.set("databaseInfo/{uid}/newDia" + id + "/repeatCount" + step[i] + "=1");
        app.set("databaseInfo/{uid}/newDia" + id + "/timerState=" + stamp.withNano(0));
        app.set("databaseInfo/{uid}/newDia" + id + "/dialogId=" + id);
    }

    private String list(String... ids) {
        String s = "";
        for (String id : ids) s += visible(id) ? ((TextView) app.view(id)).getText() + "|" : "";
        return s;
    }

    private boolean visible(String id) {
        return app.current().findViewById(app.context().getResources().getIdentifier(id, "id", app.context().getPackageName())).isShown();
    }

    @Test
    public void dueDialogueOpensInCate() {
        signIn("rep@example.com");
        dia(3, 1, LocalDateTime.now().minusMinutes(31));
        dia(5, 1, LocalDateTime.now().minusMinutes(29));
        app.settle();
        app.step("tap yourRevSched");
        assertEquals(name(3), list("dialogRepeat0", "dialogRepeat1"));
        assertEquals(name(5), list("dialogRepeat2", "dialogRepeat3"));
        app.step("tap dialogRepeat0");
        assertEquals(Cate.class, app.current().getClass());
        assertEquals(3, SpeakitDialogs.dialogId);
        assertEquals("REPEAT", app.current().getIntent().getStringExtra("FROM_ACTIVITY"));
    }

    @Test
    public void eachRepeatStepWaitsItsOwnIntervalAndSoonestComesFirst() {
        signIn("steps@example.com");
        LocalDateTime now = LocalDateTime.now();
        dia(0, 4, now.minusDays(4));
        dia(1, 3, now.minusHours(65));
        dia(2, 2, now.minusHours(23));
        dia(4, 5, now.minusDays(26));
        dia(6, 0, now.minusDays(30));
        app.step("start RepeatTimer");
        assertEquals(name(1) + name(4), list("dialogRepeat0", "dialogRepeat1"));
        assertEquals(name(2) + name(0), list("dialogRepeat2", "dialogRepeat3"));
    }

    @Test
    public void fifthStepWaitsTwentyFiveDaysAndAFinishedDialogueIsNotListed() {
        signIn("five@example.com");
        LocalDateTime now = LocalDateTime.now();
        dia(2, 4, now.minusDays(6));
        dia(4, 5, now.minusDays(30));
        app.set("databaseInfo/{uid}/newDia2/repeatCountFive=1");
        app.set("databaseInfo/{uid}/newDia4/repeatCountFive=1");
        app.step("start RepeatTimer");
        assertEquals("", list("dialogRepeat0", "dialogRepeat1"));
        assertEquals(name(2), list("dialogRepeat2", "dialogRepeat3"));
    }

    @Test
    public void keepsOneListenerWhenTheUserComesBack() throws ReflectiveOperationException {
        signIn("back@example.com");
        app.step("start RepeatTimer");
        int before = listeners();
        leaveAndReturn();
        assertEquals(before, listeners());
    }

    @Test
    public void nothingDueShowsNoneAndTheTipStaysClosed() {
        signIn("none@example.com");
        dia(7, 5, LocalDateTime.now().minusDays(24));
        app.step("start RepeatTimer");
        assertEquals("", list("dialogRepeat0", "dialogRepeat1"));
        assertEquals(name(7), list("dialogRepeat2", "dialogRepeat3"));
        assertTrue(visible("repeatNone") && visible("polyglot") && !visible("repeatNowSubTitle"));
        app.step("tap tipNever");
        app.step("back");
        app.step("start RepeatTimer");
        assertFalse(visible("polyglot"));
    }
}
