// Stand-in for R8's direct read of SwipeDismissBehavior's package-private swipeDirection.
package com.google.android.material.behavior;

public final class SwipeAccess {
    public static int direction(SwipeDismissBehavior behavior) {
        return behavior.swipeDirection;
    }
}
