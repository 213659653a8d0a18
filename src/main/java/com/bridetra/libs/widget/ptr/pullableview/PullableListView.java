/*
 * ListView that reports whether it sits at either end, which PullToRefreshLayout uses to decide
 * when a drag may pull out the header or footer.
 */
package com.bridetra.libs.widget.ptr.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可下拉/上拉的ListView:滚动到顶部时可下拉,滚动到底部时可上拉
 */
public class PullableListView extends ListView {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean canPullDown() {
        // An empty list counts as being at both ends, so pulling works with no items.
        if (getCount() == 0) {
            return true;
        }
        // At the top only when item 0 is visible and its top is not above the top padding, meaning
        // it is not partly scrolled off.
        return getFirstVisiblePosition() == 0 && getChildCount() > 0
                && getChildAt(0).getTop() >= getPaddingTop();
    }

    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        if (getLastVisiblePosition() == getCount() - 1 && getChildCount() > 0) {
            // At the bottom only when the last item is visible and its bottom fits above the
            // bottom padding.
            return getChildAt(getChildCount() - 1).getBottom() <= getHeight() - getPaddingBottom();
        }
        return false;
    }
}
