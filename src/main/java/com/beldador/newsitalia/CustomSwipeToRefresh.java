/*
 * Stops a SwipeRefreshLayout from claiming a gesture once the finger has moved sideways past the
 * touch slop, so such moves reach the child views instead of starting a refresh. Vertical moves go
 * to the normal refresh handling.
 */
package com.beldador.newsitalia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    private float mPrevX;
    private int mTouchSlop;

    public CustomSwipeToRefresh(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration vc = ViewConfiguration.get(context);
        // Scaled touch slop is the distance in pixels a finger must travel on this device before a
        // move counts as a scroll.
        mTouchSlop = vc.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start X is recorded only on ACTION_DOWN, so every later move is measured
                // from the first touch, not from the previous move.
                mPrevX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                final float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);
                // Only horizontal distance is compared; for example, with a 24 px slop a 30 px
                // sideways move returns false and the layout stops intercepting.
                if (xDiff > mTouchSlop) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

}
