package android.support.v4.media;

import android.content.SharedPreferences;

public final class a_2 {
    public static String h(String a, int b) {
        return a + b;
    }

    public static void q(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static String u(String a, String b) {
        return a + b;
    }
}
