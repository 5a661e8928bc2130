/*
 * Decides per gesture whether to intercept: the down point is kept, and the first move that goes
 * farther across than up or down marks the whole rest of the gesture horizontal.
 */
package com.by.yuquan.base.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pull-to-refresh layout that leaves a mostly horizontal drag to its children.
 */
public class SwipeRefreshLayoutHorizontal extends SwipeRefreshLayout {
    private float startX;
    private float startY;
    private boolean horizontal;

    public SwipeRefreshLayoutHorizontal(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Reset on every down so the previous gesture's choice does not carry over.
                horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move 30 px across and 10 down returns false and leaves the drag to the child;
                // 10 across and 30 down falls through to SwipeRefreshLayout's own check.
                if (horizontal || Math.abs(ev.getX() - startX) > Math.abs(ev.getY() - startY)) {
                    horizontal = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
