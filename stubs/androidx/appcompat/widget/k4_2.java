// Stand-in for an R8-merged holder: Firebase Installations' entry builder, also read as Glide's EngineJobFactory fields.
package androidx.appcompat.widget;

import com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus;
import com.google.firebase.installations.local.PersistedInstallationEntry;

public final class k4_2 {
    public Object a, b, c, d, e, f, g;
    private RegistrationStatus status;

    public void j(RegistrationStatus status) {
        this.status = status;
    }

    public PersistedInstallationEntry h() {
        PersistedInstallationEntry entry = new PersistedInstallationEntry();
        entry.a = (String) a;
        entry.b = status;
        entry.c = (String) c;
        entry.d = (String) d;
        entry.e = (Long) e;
        entry.f = (Long) f;
        entry.g = (String) g;
        return entry;
    }
}
