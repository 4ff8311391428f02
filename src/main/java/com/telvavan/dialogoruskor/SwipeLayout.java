package com.telvavan.dialogoruskor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.dialogue.SwipeScrollListener;

public class SwipeLayout extends FrameLayout {
    public interface OnSwipeListener {
        void onOpened(SwipeLayout layout);
    }

    public OnSwipeListener swipeListener;
    public final GestureDetector gestureDetector;
    public final int touchSlop;
    private float downX;
    private float downY;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new SwipeScrollListener(this));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            gestureDetector.onTouchEvent(event);
            return false;
        }
        float dx = Math.abs(event.getX() - downX);
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && dx > touchSlop && dx > Math.abs(event.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        View front = getChildAt(getChildCount() - 1);
        int revealWidth = getChildAt(0).getWidth();
        float offset = Math.max(-revealWidth, Math.min(0, event.getX() - downX));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                front.setTranslationX(offset);
                break;
            case MotionEvent.ACTION_UP:
                front.setTranslationX(0);
                if (offset <= -revealWidth / 2f && swipeListener != null) {
                    swipeListener.onOpened(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                front.setTranslationX(0);
                break;
        }
        return true;
    }
}
