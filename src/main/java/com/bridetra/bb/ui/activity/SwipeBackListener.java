/*
 * Closes the activity on a fling that runs mainly to the right, using raw screen coordinates so
 * that view scrolling doesn't skew the distances.
 */
package com.bridetra.bb.ui.activity;

import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;

/**
 * 侧滑销毁
 *
 */
class SwipeBackListener extends SimpleOnGestureListener {
    final BaseActivity activity;

    SwipeBackListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        // Without both events no distance can be measured, so the default handling decides.
        if (e2 == null || e1 == null)
            return super.onFling(e1, e2, velocityX, velocityY);
        float diffY = e2.getRawY() - e1.getRawY();
        // More than 150 px of vertical travel counts as a vertical gesture and is never treated as
        // a swipe back.
        if (Math.abs(diffY) > 150) {
            return false;
        }
        float diffX = e2.getRawX() - e1.getRawX();
        if (diffX > 200) {//向右滑动距离足够大
            activity.finishActivity();
            return true;
        } else if (diffX > 50 && Math.abs(velocityX) > 150) {//快速侧滑(速度)
            activity.finishActivity();
            return true;
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
