package text;

public final class TextBuilder {
    public static StringBuilder start(String a, String b) {
        return new StringBuilder(a).append(b);
    }
}
