// Stand-in for an R8 string-concatenation outline.
package util;

public final class Strings {
    public static String concat(String a, int b, String c, int d) {
        return a + b + c + d;
    }
}
