// Stand-in for Firebase Installations' PersistedInstallationEntry (no registry serves Firebase).
package h8;

public final class a_2 {
    public static int h;
    public String a;
    public c_2 b;
    public String c;
    public String d;
    public long e;
    public long f;
    public String g;
}
