package android.support.v4.media;

public final class a_2 {
    public static String u(String a, String b) {
        return a + b;
    }
}
