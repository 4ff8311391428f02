// Stand-in for GMS signin.internal.zaa.
package result;

import android.content.Intent;

public final class Result {
    public Result(int version, int connectionResultCode, Intent rawAuthResultionIntent) {
    }
}
