/*
 * Counts down an item's display time and then removes it, fading it out over hideDelay first when
 * autoHide is set. An item that has scrolled fully above the window is removed at once, without a
 * fade.
 */
package com.bridetra.bb.widget;

import android.os.CountDownTimer;
import android.view.animation.AlphaAnimation;

class FadeOutTimer extends CountDownTimer {
	final ViewItem item;

	public FadeOutTimer(ViewItem item, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.item = item;
	}

	@Override
	public void onFinish() {
		if (this.item.autoHide) {
			AlphaAnimation animationF = new AlphaAnimation(1.0f, 0.0f);
			animationF.setDuration(this.item.hideDelay);
			// Removal is posted for the fade's duration so the view stays in place until the
			// animation has played out.
			this.item.postDelayed(new Runnable() {

				@Override
				public void run() {
					item.removeSelf();
				}
			}, animationF.getDuration());
			this.item.startAnimation(animationF);
		} else {
			this.item.removeSelf();
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		int[] pos = new int[2];
		this.item.getLocationInWindow(pos);
		// Finish at once when the item has scrolled out above the window
		if (pos[1] + this.item.getHeight() <= 0) {
			this.item.timer.cancel();
			this.item.autoHide = false;
			this.item.timer.onFinish();
		}
	}
}
