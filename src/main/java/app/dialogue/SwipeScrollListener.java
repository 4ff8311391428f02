/*
 * Gesture listener for a SwipeLayout. On every scroll it asks the layout's parent to stop
 * intercepting touch events, so the swipe stays with the layout.
 */
package app.dialogue;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.telvavan.dialogoruskor.SwipeLayout;

public final class SwipeScrollListener extends GestureDetector.SimpleOnGestureListener {
    public final SwipeLayout layout;

    public SwipeScrollListener(SwipeLayout swipeLayout) {
        this.layout = swipeLayout;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        SwipeLayout swipeLayout = this.layout;
        // Keep the parent from taking over the touch stream while swiping
        if (swipeLayout.getParent() != null) {
            swipeLayout.getParent().requestDisallowInterceptTouchEvent(true);
            // Returning false reports the scroll as unhandled; a layout with no parent skips the
            // request and also returns false.
            return false;
        }
        return false;
    }
}
