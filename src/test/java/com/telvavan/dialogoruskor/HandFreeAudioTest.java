package com.telvavan.dialogoruskor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HandFreeAudioTest extends AppTest {
    @Test
    public void playsTheDialogueClipByClipFromTheStartAgainUntilStopped() {
        app.start();
        SpeakitDialogs.dialogId = 23;
        HandFreeAudio h = (HandFreeAudio) app.startScreen("HandFreeAudio", null);
        app.step("tap playFastBut");
        assertEquals(R.raw.lev00_dia3_7, HandFreeAudio.currentClipIds[0]);
        assertEquals(5, HandFreeAudio.currentClipIds.length);
        assertEquals(1, h.clipIndex);
        assertTrue(h.mediaPlayer.isPlaying());
        app.step("wait 1000");
        assertEquals(2, h.clipIndex);
        app.step("wait 4000");
        assertEquals(1, h.clipIndex);
        assertSame(HandFreeAudio.fastClipIds, HandFreeAudio.currentClipIds);
        app.step("tap stopFastBut");
        assertNull(h.mediaPlayer);
        assertEquals(0, h.clipIndex);
        app.step("tap playSlowBut");
        assertSame(HandFreeAudio.slowClipIds, HandFreeAudio.currentClipIds);
        assertTrue(h.mediaPlayer.isPlaying());
        app.step("tap closeButton");
        assertTrue(h.isFinishing());
    }
}
