/*
 * A per-frame listener for a Bezier ValueAnimator. It moves one view to each evaluated point and,
 * on the first frame only, starts a fade from opaque to transparent. Below Jelly Bean the fade is
 * a 2500 ms view AlphaAnimation; otherwise it is a 2000 ms framework ObjectAnimator on ALPHA. Both
 * use AccelerateInterpolator with factor 4, so the view stays visible early and fades late.
 */
package com.bridetra.bb.widget.praise;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

class BezierUpdateListener implements AnimatorUpdateListener {

	private View target;
	final FavorLayout layout;
	private boolean alphaApplied;

	public BezierUpdateListener(FavorLayout favorLayout, View target) {
		layout = favorLayout;
		alphaApplied = false;
		this.target = target;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {

		PointF pointF = (PointF) valueAnimator.getAnimatedValue();
		// setX and setY place the view's left and top edges at the point, in the parent's
		// coordinates.
		target.setX(pointF.x);
		target.setY(pointF.y);

		// alphaApplied guards both branches, so the fade starts once per listener and not on every
		// frame.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN && !alphaApplied) {
			AlphaAnimation animation = new AlphaAnimation(1, 0);
			animation.setInterpolator(new AccelerateInterpolator(4));
			animation.setDuration(2500);
			// setFillAfter keeps the view transparent after the old-style animation ends instead
			// of snapping back to opaque.
			animation.setFillAfter(true);
			target.setAnimation(animation);
			animation.start();
			alphaApplied = true;
		} else if (!alphaApplied) {
			ObjectAnimator alpha = ObjectAnimator.ofFloat(target, View.ALPHA, 1, 0);
			AnimatorSet set = new AnimatorSet();
			set.setDuration(2000);
			set.setInterpolator(new AccelerateInterpolator(4));
			set.playTogether(alpha);
			set.setTarget(target);
			set.start();
			alphaApplied = true;
		}
	}
}
