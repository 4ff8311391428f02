/*
 * Sets Korean as the speech language once a text-to-speech engine finishes starting. Mode 0
 * targets the word list adapter's engine, and any other mode targets the listen-and-repeat
 * screen's engine.
 */
package app.dialogue;

import android.speech.tts.TextToSpeech;

import com.telvavan.dialogoruskor.ListenRepeat;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final int mode;
    public final Object target;

    public TtsInitListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int i) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                // setLanguage has to wait for this callback. On ERROR the engine cannot be used,
                // so its language is left unchanged.
                if (i != TextToSpeech.ERROR) {
                    ((WordListAdapter) obj).speech.setLanguage(Locale.KOREAN);
                    return;
                }
                return;
            default:
                if (i != TextToSpeech.ERROR) {
                    ((ListenRepeat) obj).tts.setLanguage(Locale.KOREAN);
                    return;
                }
                return;
        }
    }
}
