// Stand-in for kotlinx.coroutines' HandlerContext (internal to kotlinx-coroutines-android; its handler is private).
package q9;

import android.os.Handler;

public class HandlerContext {
    public Handler handler;
}
