/*
 * A dispose handle that removes the Runnable's pending posts from the handler of the
 * HandlerContext.
 */
package q9;

import kotlinx.coroutines.DisposableHandle;

public final class c_2 implements DisposableHandle {
	public final HandlerContext a;
	public final Runnable b;

	public c_2(HandlerContext a, Runnable b) {
		this.a = a;
		this.b = b;
	}

	@Override
	public final void dispose() {
		a.handler.removeCallbacks(b);
	}
}
