/*
 * A transparent layout that spawns praise icons. Each icon is added at bottom center, scales up
 * over 500 ms, then flies along a random cubic Bezier to the top edge over 2500 ms while fading,
 * and is removed when the flight ends. addPraise spawns and counts one icon. addPending queues a
 * count, which dispatchPending releases in batches of up to 40 once no icon is on screen; a
 * background HandlerThread then walks the batch 100 ms apart, asking the bound Activity to add
 * each icon on the UI thread. Each removal calls dispatchPending again, so the queue drains batch
 * by batch. setActivity is required before pending praise can show, and release stops the
 * background thread.
 */
package com.bridetra.bb.widget.praise;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bridetra.res.R;
import com.bridetra.libs.util.LogUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.Random;

public class FavorLayout extends RelativeLayout {
	private final static String TAG = "FavorLayout";

	/**
	 * This is the most icons handed to the background thread per dispatch; anything above it waits
	 * for later dispatches.
	 */
	private static final int BATCH_SIZE = 40;
	private int layoutWidth;
	private int layoutHeight;
	private Interpolator linearInterpolator = new LinearInterpolator();
	private Interpolator accelerateInterpolator = new AccelerateInterpolator();
	private Interpolator decelerateInterpolator = new DecelerateInterpolator(0.5f);
	private Interpolator[] interpolators;

	private RelativeLayout.LayoutParams itemParams;
	private int drawableWidth;
	private int drawableHeight;
	private ArrayList<Drawable> drawables;
	private Random random = new Random();
	private Activity activity;

	private int praiseCount = 0;

	public int getPraiseCount() {
		return praiseCount;
	}

	private final int minDelay = 500;
	private final int animDuration = 2500;

	/**
	 * Batches are worked off this thread so the 100 ms sleeps never block the UI thread, while the
	 * views themselves are still added on the UI thread through checkActivity.
	 */
	private HandlerThread handlerThread;
	private Handler handler;

	private int pendingCount = 0;

	public FavorLayout(Context context) {
		this(context, null);
	}

	public FavorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(getResources().getColor(R.color.trans));
		handlerThread = new HandlerThread(getClass().getSimpleName());
		final String tag = getClass().getSimpleName();
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				try {
					// msg.obj carries the batch size, and only what == 1 is acted on.
					int batch = (Integer) msg.obj;
					switch (msg.what) {
					case 1:
						// Example: a batch of 3 posts three adds, sleeping 100 ms after the first
						// and the second, while the last skips the sleep. If no Activity is bound,
						// the first check fails and the rest of the batch is dropped.
						for (int i = 0; i < batch; i++) {
							if (checkActivity()) {
								if (i == batch - 1) {
									break;
								} else {
									Thread.sleep(100);
								}
							} else {
								break;
							}
						}
						break;
					default:
						break;
					}
				} catch (Exception e) {
					// Any exception, including InterruptedException from the sleep, is logged and
					// ends the handling of this message.
					LogUtils.logError(e.getMessage(), tag + " handler msg.what : " + msg.what + " ====" + e.toString());
				}
			}
		};

		loadDrawables();
	}

	/**
	 * Returns a value in [0, |bound|), where bound is rndMax if it is positive and base otherwise.
	 * Example: layoutWidth 30 makes rndMax -20, so base 30 is used and the result is 0..29. A base
	 * of 0 in that case makes nextInt throw IllegalArgumentException.
	 */
	private int randomBelow(int rndMax, int base) {
		int result = Math.abs(rndMax > 0 ? rndMax : base);
		result = random.nextInt(result);
		return result;
	}

	private Animator createAnimator(View target) {
		ValueAnimator alphaBezierAnimator;

		// The scale runs first and the Bezier flight follows it. The remove listener sits on the
		// flight animator, so the view leaves only after it has finished its path.
		AnimatorSet scaleAnimator = createScaleAnimator(target);
		alphaBezierAnimator = createBezierAnimator(target);
		alphaBezierAnimator.addListener(new RemoveViewOnEndListener(this, target));
		AnimatorSet set = new AnimatorSet();
		set.playSequentially(scaleAnimator);
		set.playSequentially(scaleAnimator, alphaBezierAnimator);

		if (interpolators != null && interpolators.length > 0) {
			// randomBelow(length, 1) picks an index from 0 to length-1, so each icon may get a
			// different interpolator.
			set.setInterpolator(interpolators[randomBelow(interpolators.length, 1)]);
		} else {
			set.setInterpolator(new AccelerateDecelerateInterpolator());
		}

		set.setTarget(target);

		return set;
	}

	private AnimatorSet createScaleAnimator(final View target) {
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0f, 1f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 0f, 1f);
		// The icon starts half its height lower and rises to its resting place while growing from
		// zero size.
		ObjectAnimator translationY = ObjectAnimator.ofFloat(target, "translationY", drawableHeight / 2, 0);
		AnimatorSet scaleAnimatorSet = new AnimatorSet();
		scaleAnimatorSet.setDuration(500);
		scaleAnimatorSet.setInterpolator(new LinearInterpolator());
		scaleAnimatorSet.playTogether(scaleX, scaleY, translationY);

		scaleAnimatorSet.setTarget(target);
		return scaleAnimatorSet;
	}

	private void addPraiseView(int tryCount) {
		if (tryCount < 3) {
			final ImageView target = new ImageView(getContext());
			try {
				target.setDrawingCacheEnabled(true);
				target.setImageDrawable(drawables.get(randomBelow(drawables.size(), 1)));
				target.setLayoutParams(itemParams);
				this.addView(target);
				LogUtils.logVerbose(TAG, "add后子view数:" + getChildCount());
				Animator anim = createAnimator(target);
				anim.start();
			} catch (Exception e) {
				e.printStackTrace();
				removeView(target);
				addPraiseView(tryCount + 1);
			}

		}

	}

	/**
	 * Builds a random control point with x in [0, layoutWidth-50) and y in [0, layoutHeight-100),
	 * then divides y by times with integer division. Example: with a height of 1000, y is below
	 * 900 for times 1 and below 450 for times 2, which pulls the second control point nearer the
	 * top.
	 */
	private PointF createPoint(int times) {
		PointF pointF = new PointF();
		int part01 = layoutWidth - 50;
		int part02 = layoutHeight - 100;
		pointF.x = randomBelow(part01, layoutWidth);
		pointF.y = randomBelow(part02, layoutHeight) / times;
		return pointF;
	}

	private ValueAnimator createBezierAnimator(View target) {
		PointF pF1 = createPoint(1);
		PointF pF2 = createPoint(2);
		BezierEvaluator bezierEvaluator = new BezierEvaluator(pF1, pF2);
		ValueAnimator bezierValueAnimator;
		// The path starts at bottom center, where the layout params place the icon, and ends at a
		// random x on the top edge. Example: width 1080 with a 100 px drawable gives a start x of
		// 490.
		int startX = (layoutWidth - drawableWidth) / 2;
		int startY = layoutHeight - drawableHeight;
		int endX = randomBelow(getWidth() - 100, getWidth());
		int endY = 0;
		PointF startPointF = new PointF(startX, startY);
		PointF endPointF = new PointF(endX, endY);

		bezierValueAnimator = ValueAnimator.ofObject(bezierEvaluator, startPointF, endPointF);
		bezierValueAnimator.addUpdateListener(new BezierUpdateListener(this, target));
		bezierValueAnimator.setTarget(target);
		bezierValueAnimator.setDuration(animDuration);
		return bezierValueAnimator;
	}

	private void loadDrawables() {
		drawables = new ArrayList<Drawable>(6);
		Drawable d1 = getResources().getDrawable(R.drawable.image1);
		Drawable d2 = getResources().getDrawable(R.drawable.image2);
		Drawable d3 = getResources().getDrawable(R.drawable.image3);
		Drawable d4 = getResources().getDrawable(R.drawable.image4);
		Drawable d5 = getResources().getDrawable(R.drawable.image5);
		drawables.add(d1);
		drawables.add(d2);
		drawables.add(d3);
		drawables.add(d4);
		drawables.add(d5);

		// Every icon uses the first drawable's intrinsic size. A value of -1 is
		// RelativeLayout.TRUE, so each icon is centered horizontally at the bottom.
		drawableHeight = d1.getIntrinsicHeight();
		drawableWidth = d1.getIntrinsicWidth();
		itemParams = new RelativeLayout.LayoutParams(drawableWidth, drawableHeight);
		itemParams.addRule(CENTER_HORIZONTAL, -1);
		itemParams.addRule(ALIGN_PARENT_BOTTOM, -1);
	}

	/**
	 * Fires only when the layout is empty. Example: with pendingCount 95 it sends 40 and leaves
	 * 55; the next empty screen sends 40 and leaves 15; the one after sends 15 and resets the
	 * count to 0.
	 */
	final void dispatchPending() {
		if (getChildCount() == 0 && pendingCount != 0) {
			if (pendingCount > BATCH_SIZE) {
				pendingCount -= BATCH_SIZE;
				handler.sendMessage(Message.obtain(handler, 1, BATCH_SIZE));
			} else if (pendingCount != 0) {
				handler.sendMessage(Message.obtain(handler, 1, pendingCount));
				pendingCount = 0;
			}
		}
	}

	/**
	 * Called from the handler thread. With no Activity bound it returns false and posts nothing;
	 * otherwise it posts one addPraiseView to the UI thread and returns true.
	 */
	final boolean checkActivity() {
		boolean result = true;

		if (activity == null) {
			LogUtils.logError(TAG, "执行点赞动画之前需要与对应的activity绑定...");
			result = false;
		} else {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					addPraiseView(0);
				}
			});
		}

		return result;
	}

	// ==========================================methods

	public void addPraise() {
		// This adds a view directly, so it must be called on the UI thread.
		addPraiseView(0);
		praiseCount += 1;
	}

	/**
	 * Nothing shows right away while icons are still animating, because dispatch waits for an
	 * empty layout.
	 */
	public void addPending(int count) {
		pendingCount += count;
		dispatchPending();
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		layoutWidth = getMeasuredWidth();
		layoutHeight = getMeasuredHeight();
	}

	/**
	 * A null or empty argument is ignored, and the previous interpolators are kept.
	 */
	public void setInterpolators(Interpolator... interpolators) {
		if (interpolators != null && interpolators.length > 0) {
			this.interpolators = interpolators;
		}
	}

	/**
	 * A false return from quit is only logged. Once the thread has quit, later batches are no
	 * longer processed.
	 */
	public void release() {
		if (handlerThread != null && !handlerThread.quit()) {
			LogUtils.logError(TAG, "quit handlerthread fail");
		}
	}
}
