/*
 * Runs one-shot view animations with a given duration and start delay. Entrance effects go through
 * startAnimation, which makes the view visible and starts it; exit effects go through
 * startAnimationAndHide, which attaches a HideOnAnimationEnd listener so the view ends up GONE.
 * Both pass the animation to applyAnimationConfig for timing first. Combined effects build an
 * AnimationSet and are timed as one. The instance methods at the end change visibility at once
 * with no animation.
 */
package com.bridetra.bb.util;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewAnimator {
	public static final int ANIM_ENTER = 1;

	public static final int ANIM_EXIT = 2;

	public static final int ANIM_NONE = -1;

	public static void fadeIn(View target, long duration, long delay) {
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		startAnimation(target, anim, duration, delay);
	}

	private static void startAnimation(View target, Animation animation,
			long duration, long delay) {
		// ANIM_NONE is -1 and matches no interpolator case, so the animation keeps its default
		// interpolator.
		applyAnimationConfig(animation, ANIM_NONE, duration,delay);
		// Set before starting so a view that was GONE or INVISIBLE is drawn for the entrance.
		target.setVisibility(View.VISIBLE);
		target.startAnimation(animation);
	}

	private static void applyAnimationConfig(Animation animation,
			int interpolator, long duration, long delay) {
		// Codes 0 to 7 pick an interpolator; every caller in this class passes ANIM_NONE, so no
		// case is taken.
		switch (interpolator) {
		case 0:
			animation.setInterpolator(new LinearInterpolator());
			break;
		case 1:
			animation.setInterpolator(new AccelerateInterpolator());
			break;
		case 2:
			animation.setInterpolator(new DecelerateInterpolator());
			break;
		case 3:
			animation.setInterpolator(new AccelerateDecelerateInterpolator());
			break;
		case 4:
			animation.setInterpolator(new BounceInterpolator());
			break;
		case 5:
			animation.setInterpolator(new OvershootInterpolator());
			break;
		case 6:
			animation.setInterpolator(new AnticipateInterpolator());
			break;
		case 7:
			animation
					.setInterpolator(new AnticipateOvershootInterpolator());
			break;
		}
		// On an AnimationSet the duration applies to its children; with 300 and 100 the effect
		// lasts 300 ms and starts after 100 ms.
		animation.setDuration(duration);
		animation.setStartOffset(delay);
	}

	public static void fadeOut(View target, long duration, long delay) {
		Animation anim = new AlphaAnimation(1.0f, 0.0f);
		startAnimationAndHide(target, anim, duration, delay);
	}

	private static void startAnimationAndHide(View target,
			Animation animation, long duration, long delay) {
		applyAnimationConfig(animation, ANIM_NONE, duration,
				delay);
		// The view is set GONE at the end because a view animation's last frame is not kept; it is
		// not made visible first, so the exit only shows on a view already displayed.
		animation.setAnimationListener(new HideOnAnimationEnd(target));
		target.startAnimation(animation);
	}

	public static void slideInFromRight(View target, long duration, long delay) {
		// Offsets are fractions of the parent's size: X runs from one full parent width to the
		// right back to the view's own place.
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,1.0f,Animation.RELATIVE_TO_PARENT,0.0f,
				Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,0.0f);
		startAnimation(target, anim, duration, delay);
	}

	public static void slideInFromTop(View target, long duration, long delay) {
		// Starts one parent height above and drops into place.
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,0.0f,
				Animation.RELATIVE_TO_PARENT,-1.0f,Animation.RELATIVE_TO_PARENT,0.0f);
		startAnimation(target, anim, duration, delay);
	}

	public static void slideOutToLeft(View target, long duration, long delay) {
		// Moves one parent width to the left, then the listener hides it.
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,-1.0f,
				Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,0.0f);
		startAnimationAndHide(target, anim, duration, delay);
	}

	public static void zoomIn(View target, long duration, long delay) {
		// Grows from zero to full size; the pivot is resolved as half the parent's width and
		// height, measured from the view's own origin.
		Animation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.5f,
				Animation.RELATIVE_TO_PARENT, 0.5f);
		startAnimation(target, anim, duration, delay);
	}

	public static void zoomOut(View target, long duration, long delay) {
		Animation anim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.5f,
				Animation.RELATIVE_TO_PARENT, 0.5f);
		startAnimationAndHide(target, anim, duration, delay);
	}

	public static void rotateIn(View target, long duration, long delay) {
		// Pivots on the view's bottom-left corner (0 of its width, all of its height), turning a
		// quarter turn clockwise into place.
		Animation anim = new RotateAnimation(-90.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		startAnimation(target, anim, duration, delay);
	}

	public static void rotateOut(View target, long duration, long delay) {
		Animation anim = new RotateAnimation(0.0f, 90.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		startAnimationAndHide(target, anim, duration, delay);
	}

	public static void zoomAndRotateIn(View target, long duration, long delay) {
		Animation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		Animation rotate = new RotateAnimation(0.0f, 360.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		// false lets each child keep its own interpolator; the scale and the full 360° turn both
		// pivot on the view's centre.
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(scale);
		set.addAnimation(rotate);
		startAnimation(target, set, duration, delay);
	}

	public static void zoomAndRotateOut(View target, long duration, long delay) {
		Animation scale = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		Animation rotate = new RotateAnimation(0.0f, 360.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(scale);
		set.addAnimation(rotate);
		startAnimationAndHide(target, set, duration, delay);
	}

	public static void slideAndFadeIn(View target, long duration, long delay) {
		// Slides in from one parent width to the right while fading from transparent to opaque.
		Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,1.0f,Animation.RELATIVE_TO_PARENT,0.0f,
				Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,0.0f);
		Animation fade = new AlphaAnimation(0.0f, 1.0f);
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(slide);
		set.addAnimation(fade);
		startAnimation(target, set, duration, delay);
	}

	public static void slideAndFadeOut(View target, long duration, long delay) {
		Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,-1.0f,
				Animation.RELATIVE_TO_PARENT,0.0f,Animation.RELATIVE_TO_PARENT,0.0f);
		Animation fade = new AlphaAnimation(1.0f, 0.0f);
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(slide);
		set.addAnimation(fade);
		startAnimationAndHide(target, set, duration, delay);
	}

	/**
	 * Instance methods, unlike the static effects: visibility changes at once with no animation.
	 */
	public void show(View target) {
		target.setVisibility(View.VISIBLE);
	}

	public void hide(View target) {
		target.setVisibility(View.GONE);
	}
	public void makeInvisible(View target) {
		target.setVisibility(View.INVISIBLE);
	}

}
