package q9;

import p9.j0_2;
import p9.u1;

public final class c_2 implements j0_2 {
	public final d_2 a;
	public final Runnable b;

	public c_2(d_2 a, u1 b) {
		this.a = a;
		this.b = b;
	}

	@Override
	public final void c() {
		a.c.removeCallbacks(b);
	}
}
