/*
 * Handles touches on pager pages. Pressing stops automatic rolling, a quick release with no
 * horizontal movement reports the current index to the pager's callback, and release or cancel
 * restarts rolling.
 */
package com.bridetra.bb.widget;

import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener {
	final RollViewPager pager;
	private long downTime;
	private float downX;

	PagerTouchListener(RollViewPager rollViewPager) {
		this.pager = rollViewPager;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Clearing every queued message and callback on the handler stops rolling while the
			// finger is down.
			pager.handler.removeCallbacksAndMessages(null);
			downTime = System.currentTimeMillis();
			downX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			pager.handler.removeCallbacks(pager.autoRollTask);
			break;
		case MotionEvent.ACTION_UP:
			long duration = System.currentTimeMillis() - downTime;
			float deltaX = event.getX();
			// A short touch without movement counts as a click on the current page
			if (duration < 500 && deltaX == downX) {
				pager.callback.onPageSelected(pager.currentIndex);
			}
		// ACTION_UP falls through to here, so both release and cancel restart rolling.
		case MotionEvent.ACTION_CANCEL:
			pager.startAutoRoll();
			break;
		default:
			break;
		}
		// Returning true consumes the gesture, so later events of it reach this listener.
		return true;
	}
}
