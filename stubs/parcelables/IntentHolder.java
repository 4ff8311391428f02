// Stand-in for a GMS SafeParcelable holding one Intent.
package parcelables;

import android.content.Intent;

public final class IntentHolder {
    public final Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }
}
