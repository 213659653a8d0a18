/*
 * Ends each icon's flight by removing its view from the FavorLayout and then calling
 * dispatchPending, which releases queued praise only if that removal left the layout empty.
 */
package com.bridetra.bb.widget.praise;

import android.view.View;

import com.bridetra.libs.util.LogUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class RemoveViewOnEndListener extends AnimatorListenerAdapter {
	final FavorLayout layout;
	private View view;

	public RemoveViewOnEndListener(FavorLayout favorLayout, View view) {
		layout = favorLayout;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		layout.removeView(view);
		layout.dispatchPending();
		LogUtils.logVerbose("FavorLayout", "removeView后子view数:" + layout.getChildCount());
	}
}
