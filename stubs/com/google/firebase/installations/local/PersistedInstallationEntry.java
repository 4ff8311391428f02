// Stand-in for Firebase Installations' PersistedInstallationEntry (no registry serves Firebase).
package com.google.firebase.installations.local;

public final class PersistedInstallationEntry {
    public static int h;
    public String a;
    public PersistedInstallation.RegistrationStatus b;
    public String c;
    public String d;
    public long e;
    public long f;
    public String g;
}
