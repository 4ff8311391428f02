// Stand-in for the measurement SDK's AppMetadata.
package measurement;

import java.util.ArrayList;

public final class AppMetadata {
    public AppMetadata(String a, String b, String c, String d, long e, long f, String g, boolean h, boolean i, long j, String k, long l, long m, int n, boolean o, boolean p, String q, Boolean r, long s, ArrayList<String> t, String u, String v, String w, String x, boolean y, long z) {
    }
}
