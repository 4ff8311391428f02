package com.telvavan.dialogoruskor;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;

public class IntroTest extends AppTest {
    private int dotColor(int i) {
        return ((TextView) ((ViewGroup) app.view("dotLayout")).getChildAt(i)).getCurrentTextColor();
    }

    @Test
    public void slidesMoveOnAndTheLastOneOpensSignIn() {
        app.start();
        int orange = app.context().getColor(R.color.orangeButton);
        assertEquals(7, ((ViewGroup) app.view("dotLayout")).getChildCount());
        assertEquals(orange, dotColor(0));
        for (int i = 0; i < 6; i++) app.step("tap nextBtn");
        assertEquals(orange, dotColor(6));
        assertEquals(app.context().getString(R.string.tab_text_4), text("nextBtn"));
        app.step("tap backBtn");
        assertEquals(orange, dotColor(5));
        assertEquals(app.context().getString(R.string.slide_text5), text("slideText"));
        app.step("tap nextBtn");
        app.step("tap nextBtn");
        assertEquals(OnBoarding.class, app.current().getClass());
        assertEquals("seenOnce", app.context().getSharedPreferences("com.telvavan.dialogoruskor", Context.MODE_PRIVATE).getString("seenOnce", ""));
    }

    @Test
    public void aLaterStartGoesStraightToSignIn() {
        app.context().getSharedPreferences("com.telvavan.dialogoruskor", Context.MODE_PRIVATE).edit().putString("seenOnce", "seenOnce").commit();
        app.start();
        assertEquals(OnBoarding.class, app.current().getClass());
    }
}
