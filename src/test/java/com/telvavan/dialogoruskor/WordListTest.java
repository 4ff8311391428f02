package com.telvavan.dialogoruskor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

public class WordListTest extends AppTest {
    private void openList() {
        signIn("words@example.com");
        app.set("databaseInfo/{uid}/diaListWord=안녕 - привет,,감사 - спасибо,,");
        app.set("databaseInfo/{uid}/diaListTrans=annyeong,,gamsa,,");
        app.step("tap wordsBut");
    }

    private String shown() {
        ViewGroup list = (ViewGroup) app.view("recycler_view");
        String s = "";
        for (int i = 0; i < list.getChildCount(); i++) s += ((TextView) list.getChildAt(i).findViewById(R.id.drag_item)).getText() + "|";
        return s;
    }

    @Test
    public void tapShowsTranslationAndSpeaksDeleteRemovesTheWord() {
        openList();
        assertEquals("안녕 - привет|감사 - спасибо|", shown());
        app.step("tap drag_item#1");
        assertEquals("안녕 - привет|gamsa|", shown());
        assertEquals("감사 ", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        app.step("tap drag_item#1");
        assertEquals("안녕 - привет|감사 - спасибо|", shown());
        app.step("tap right_view#0");
        assertEquals("감사 - спасибо|", shown());
        assertEquals("감사 - спасибо", read("databaseInfo/{uid}/diaListWord"));
        assertEquals("gamsa", read("databaseInfo/{uid}/diaListTrans"));
    }

    @Test
    public void keepsOneListenerWhenTheUserComesBack() throws ReflectiveOperationException {
        openList();
        int before = listeners();
        leaveAndReturn();
        assertEquals(before, listeners());
    }

    @Test
    public void onlyALeftSwipePastHalfTheDeleteButtonRemovesTheWord() {
        openList();
        swipe(-20);
        assertEquals("안녕 - привет|감사 - спасибо|", shown());
        swipe(-200);
        assertEquals("감사 - спасибо|", shown());
        assertEquals("gamsa", read("databaseInfo/{uid}/diaListTrans"));
    }

    private void swipe(float dx) {
        View list = app.view("recycler_view");
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() - 60, y = 20;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y, 0));
        app.settle();
    }
}
