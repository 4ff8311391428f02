// Stand-in for kotlinx.coroutines' HandlerContext.
package q9;

import android.os.Handler;

public class d_2 {
    public Handler c;
}
