/*
 * Animation listener that sets the given view to GONE once its animation ends; start and repeat do
 * nothing.
 */
package com.bridetra.bb.util;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEnd implements Animation.AnimationListener {
	private View view;

	public HideOnAnimationEnd(View view) {
		this.view = view;
	}

	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
