/*
 * Finishes the given activity once five minutes pass with no call to onActivity; each onActivity
 * call cancels the pending finish and schedules a new one, and shutdown cancels it without
 * scheduling another.
 */
package com.bridetra.bb.zxing.scanning.decode;

import android.app.Activity;
import android.os.Handler;

/**
 * 扫描界面长时间没有扫到东西就关掉，免得相机一直开着耗电。
 */
public final class InactivityTimer {
	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
	private final Activity activity;
	/**
	 * Created without a looper argument, so it posts to the looper of the constructing thread;
	 * construction must happen on a thread that has one, such as the main thread.
	 */
	private final Handler handler = new Handler();
	private final Runnable finishTask = new Runnable() {
		@Override
		public void run() {
			activity.finish();
		}
	};

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		onActivity();
	}

	/**
	 * Starts the five minutes again.
	 */
	public void onActivity() {
		// Removing first keeps at most one pending finish, so repeated calls push the deadline
		// back instead of stacking finishes.
		handler.removeCallbacks(finishTask);
		handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
	}

	public void shutdown() {
		handler.removeCallbacks(finishTask);
	}
}
