package strings;

public final class Concat {
    public static StringBuilder start(String a) {
        return new StringBuilder(a);
    }

    public static String finish(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
