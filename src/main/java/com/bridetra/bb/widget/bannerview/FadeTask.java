/*
 * Waits on a background thread until the fade time has passed, then on the UI thread fades the
 * indicator from opaque to transparent over fadeOutDuration ms. resetTimer moves the fade time
 * later, even while the wait is running.
 */
package com.bridetra.bb.widget.bannerview;

import android.os.AsyncTask;
import android.view.animation.AlphaAnimation;

/**
 * Fades the indicator out once it has stayed unscrolled for fadeOutDuration ms. resetTimer
 * restarts the wait while the task runs.
 */
public class FadeTask extends AsyncTask<Void, Void, Void> {

	public boolean running;
	private final CircleFlowIndicator indicator;
	private volatile long fadeAt;

	public FadeTask(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		resetTimer();
	}

	public void resetTimer() {
		fadeAt = System.currentTimeMillis() + indicator.fadeOutDuration;
	}

	@Override
	protected void onPreExecute() {
		running = true;
	}

	@Override
	protected Void doInBackground(Void... params) {
		long wait;
		// The wait is recomputed after each sleep, so a reset during the sleep extends it:
		// fadeOutDuration 500 and a reset 300 ms in leaves another 300 ms to sleep.
		while ((wait = fadeAt - System.currentTimeMillis()) > 0) {
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				break;
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		running = false;
		indicator.animation = new AlphaAnimation(1.0f, 0.0f);
		indicator.animation.setAnimationListener(indicator.animationListener);
		indicator.animation.setDuration(indicator.fadeOutDuration);
		indicator.startAnimation(indicator.animation);
	}
}
