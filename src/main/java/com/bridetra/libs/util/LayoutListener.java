/*
 * Treats the keyboard as open when more than 100 pixels of the root view's height lie below the
 * visible window frame. On the first layout after it opens, the listener smooth-scrolls the
 * ScrollView by an offset taken from the target's screen position, then sets
 * KeyboardUtils.keyboardShown so that later layouts with the keyboard still open do nothing. A
 * layout where the gap is 100 pixels or less clears the flag.
 */
package com.bridetra.libs.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * 键盘弹出时，滑动列表的监听器
 */
class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * watchedView is the root passed to attachKeyboardScroll; its visible frame and root height
     * give the keyboard gap.
     */
    private final View watchedView;
    /**
     * target is the view whose screen position sets the scroll offset.
     */
    private final View target;
    private final ScrollView scrollView;

    LayoutListener(View watchedView, View target, ScrollView scrollView) {
        this.watchedView = watchedView;
        this.target = target;
        this.scrollView = scrollView;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        watchedView.getWindowVisibleDisplayFrame(r);
        int screenHeight = watchedView.getRootView().getHeight();
        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - r.bottom;
        // The threshold is in raw pixels. For example, a root height of 1920 and an r.bottom of
        // 1100 give 820, which counts as open, while any gap up to 100 counts as closed.
        if (keypadHeight > 100) {
            // keyboard is opened
            if (!KeyboardUtils.keyboardShown) {
                // The target position is read only on the first open layout, because the flag
                // check above skips this block on later ones.
                int[] targetLoc = new int[2];
                target.getLocationOnScreen(targetLoc);
                // This takes the target's screen y plus half its height, minus the ScrollView's
                // height. For example, y 900, height 80 and a ScrollView height of 600 give 900 +
                // 40 - 600 = 340.
                int scrollTo = targetLoc[1] + target.getHeight() / 2 - scrollView.getMeasuredHeight();
                // A target whose centre is already above the ScrollView's height gives a negative
                // offset, which is clamped so the scroll goes to the top.
                if (scrollTo < 0) {
                    scrollTo = 0;
                }
                scrollView.smoothScrollTo(0, scrollTo);
            }
            // The flag is set after the scroll check, so the first open layout scrolls and every
            // later one skips it until a closed layout resets the flag.
            KeyboardUtils.keyboardShown = true;
        } else {
            // keyboard is closed
            KeyboardUtils.keyboardShown = false;
        }
    }
}
