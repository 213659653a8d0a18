/*
 * Builds a PullToRefreshLayout by hand in the order a layout file would give: head view,
 * PullableListView, then load-more view, followed by onFinishInflate. drag sends one press, ten
 * evenly spaced moves and a release. settle runs three seconds of main-looper time so the
 * spring-back finishes. The list's top shows how far the content is pushed: the head's height
 * while refreshing, 0 at rest. Two counters record the listener's refresh and load-more calls.
 */
package com.bridetra.libs.widget.ptr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.bridetra.libs.LayoutIds;
import com.bridetra.libs.widget.ptr.pullableview.PullableListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

/** Pulling the chat list down past the head asks for older messages; pulling up loads more. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PullToRefreshLayoutTest {

    private PullToRefreshLayout layout;
    private PullableListView list;
    private int refreshes, loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        layout = new PullToRefreshLayout(activity);
        list = new PullableListView(activity);
        layout.addView(inflater.inflate(LayoutIds.ptr_refresh_head, layout, false));
        layout.addView(list);
        layout.addView(inflater.inflate(LayoutIds.ptr_load_more, layout, false));
        // The views were added in code rather than inflated, so the finish-inflate step is run by
        // hand once all three are in place.
        layout.onFinishInflate();
        layout.setOnRefreshListener(new OnRefreshListener() {
            public void onRefresh(PullToRefreshLayout l) { refreshes++; }
            public void onLoadMore(PullToRefreshLayout l) { loads++; }
        });
        activity.setContentView(layout);
        // Runs pending layout and posted work so the children have sizes before any drag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 10,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
    }

    @Test
    public void pullDownRefreshesOnlyWhenEnabledAndFinishGoesBack() {
        // Pulling down is off by default, so a full pull does not refresh.
        drag(100, 700);
        assertEquals(0, refreshes);

        layout.setPullEnabled(true);
        drag(100, 700);
        assertEquals(1, refreshes);
        assertEquals(0, loads);
        settle();
        // The head stays open while refreshing.
        assertEquals(layout.findViewById(com.bridetra.libs.ViewIds.head_view).getHeight(), list.getTop());

        // Finishing with SUCCEED and then settling puts the list back at top 0.
        layout.refreshFinish(PullToRefreshLayout.SUCCEED);
        settle();
        assertEquals(0, list.getTop());

        // A short pull that does not uncover the whole head is let go without refreshing.
        drag(100, 150);
        // This 50 px drag from 100 to 150 is the short pull that gets let go without refreshing.
        settle();
        assertEquals(1, refreshes);
        assertEquals(0, list.getTop());
    }

    @Test
    public void pullUpLoadsMoreWhenEnabled() {
        // Pulling up is off by default, so nothing loads.
        drag(700, 100);
        assertEquals(0, loads);

        layout.setPullUpEnabled(true);
        drag(700, 100);
        assertEquals(1, loads);
        assertEquals(0, refreshes);
        // Finishing the load and settling returns the list to top 0.
        layout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
        settle();
        assertEquals(0, list.getTop());
    }
}
