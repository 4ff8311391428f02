// Stand-in for an R8-merged holder: Firebase Installations' entry builder, also read as Glide's EngineJobFactory fields.
package androidx.appcompat.widget;

import h8.a_2;
import h8.c_2;

public final class k4_2 {
    public Object a, b, c, d, e, f, g;
    private c_2 status;

    public void j(c_2 status) {
        this.status = status;
    }

    public a_2 h() {
        a_2 entry = new a_2();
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
