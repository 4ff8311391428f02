// Stand-in for androidx AccessibilityViewCommand as SwipeDismissBehavior's dismiss action uses it.
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean dismissView(View view);
}
