/*
 * Moves the pager to a middle index that is an exact multiple of the banner count, then messages
 * its handler.
 */
package com.bridetra.bb.widget;

public class LoopTask implements Runnable {
	final RollViewPager pager;

	public LoopTask(RollViewPager rollViewPager) {
		this.pager = rollViewPager;
	}

	@Override
	public void run() {
		if (pager.bunners.size() == 0) {
			return;
		}
		pager.currentIndex = Integer.MAX_VALUE / 2;
		// Example: five banners turn 1073741823 into 1073741820, which is banner 0.
		pager.currentIndex = pager.currentIndex
				- (pager.currentIndex % pager.bunners.size());
		pager.handler.obtainMessage().sendToTarget();
	}
}
