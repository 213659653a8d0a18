/*
 * Draws a pulsing ripple effect. start() builds rippleCount child views centered in this layout.
 * Each child gets three endlessly repeating animators: scaleX and scaleY grow from 1 to maxScale
 * while alpha fades from 1 to 0, and one AnimatorSet plays them all together. The ripples are
 * staggered by duration / rippleCount, so they leave the center one after another. XML attributes
 * set color, duration, count and scale; setSize must be called before start because the child size
 * comes from it.
 */
package com.bridetra.bb.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.bridetra.res.AttrIds;

import java.util.ArrayList;

/**
 * 从中心向外扩散的波纹
 */
public class SpeakRipple extends RelativeLayout {
    private static final int DEFAULT_RIPPLE_COUNT = 3;
    private static final int DEFAULT_DURATION = 1200;
    private static final float DEFAULT_MAX_SCALE = 2.0f;
    private static final int DEFAULT_OFFSET = 0;
    private static final int DEFAULT_FLAGS = 67;
    private static final int DEFAULT_COLOR = Color.rgb(0x33, 0x99, 0xcc);

    private int color;
    float strokeWidth;
    private int duration;
    private int rippleCount;
    /**
     * Stagger in milliseconds between consecutive ripples; calculateDelay sets it again on every
     * prepare.
     */
    private int delay;
    /**
     * Child ripple size in pixels from setSize; width and height stay 0 until it is called, which
     * gives zero-size ripples.
     */
    private int width;
    private int height;

    private float maxScale;

    private ArrayList<Animator> animators = new ArrayList<Animator>();
    /**
     * Guards start and stop so that each is a no-op when the effect is already in that state.
     */
    private boolean running = false;

    Paint paint = new Paint();

    private LayoutParams layoutParams;

    private AnimatorSet animatorSet = new AnimatorSet();

    public SpeakRipple(Context context) {
        this(context, null);
    }

    public SpeakRipple(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeakRipple(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Inside the layout editor no attributes are read and the paint is left unconfigured, so
        // every field keeps its Java default.
        if (!this.isInEditMode()) {
            // Values are read by index from the AttrIds.SpeakRipple array, each with its DEFAULT_
            // constant as the fallback; the TypedArray is recycled in finally even if a read
            // throws.
            TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.SpeakRipple);

            try {
                this.color = a.getColor(0, DEFAULT_COLOR);
                this.strokeWidth = a.getDimension(5, DEFAULT_OFFSET);
                this.duration = a.getInt(2, DEFAULT_DURATION);
                this.rippleCount = a.getInt(3, DEFAULT_RIPPLE_COUNT);
                this.maxScale = a.getFloat(4, DEFAULT_MAX_SCALE);
            } finally {
                a.recycle();
            }

            paint.setAntiAlias(true);
            strokeWidth = 0;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(color);
        }
    }

    private void addAnimators(RippleCircleView rippleView, int index) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, "scaleX", 1.0f,
                maxScale);
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // Ripple i starts i * delay ms late; with the defaults (1200 ms, 3 ripples) the starts are
        // 0, 400 and 800 ms, and all three of its animators share that delay so scale and fade
        // stay in step.
        scaleXAnimator.setStartDelay(index * delay);
        scaleXAnimator.setDuration(duration);
        animators.add(scaleXAnimator);

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, "scaleY", 1.0f,
                maxScale);
        scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setStartDelay(index * delay);
        scaleYAnimator.setDuration(duration);
        animators.add(scaleYAnimator);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, "alpha", 1.0f, 0f);
        alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.setDuration(duration);
        alphaAnimator.setStartDelay(index * delay);
        animators.add(alphaAnimator);
    }

    private void calculateDelay() {
        // Integer division: 1200 / 3 = 400, 1000 / 3 = 333; a rippleCount of 0 throws
        // ArithmeticException here.
        this.delay = this.duration / this.rippleCount;
    }

    private void setupRipples() {
        this.calculateDelay();

        // The set's duration and interpolator are applied to the child animators, so every ripple
        // runs for the same length and with the same easing.
        this.animatorSet.setDuration(this.duration);
        this.animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        for (int i = 0; i < this.rippleCount; i++) {
            RippleCircleView rippleView = new RippleCircleView(this, this.getContext());
            // Each ripple is added with the shared centered params built in prepare, so all
            // ripples overlap at the center before scaling.
            addView(rippleView, this.layoutParams);
            this.addAnimators(rippleView, i);
        }

        // playTogether takes every animator collected in the list; prepare clears the list first,
        // so only this round's animators are played.
        this.animatorSet.playTogether(this.animators);
    }

    private void showRipples() {
        // Only RippleCircleView children are touched; any other child keeps its visibility.
        for (int i = 0, len = this.getChildCount(); i < len; i++) {
            View childView = this.getChildAt(i);

            if (childView instanceof RippleCircleView) {
                childView.setVisibility(VISIBLE);
            }
        }
    }

    public void prepare() {
        // An earlier start's ripples and animators give way to the new ones.
        removeAllViews();
        animators.clear();
        animatorSet = new AnimatorSet();
        this.layoutParams = new LayoutParams(width, height);
        // The -1 passed to addRule is RelativeLayout.TRUE, which centers each ripple in this
        // layout.
        this.layoutParams.addRule(CENTER_IN_PARENT, -1);

        this.setupRipples();
    }

    public void setSize(int width, int height) {
        this.height = height;
        this.width = width;
    }

    public void start() {
        if (!this.isRunning()) {
            // Every start rebuilds the children and animators from the current size and
            // attributes, so a stopped ripple can be restarted with new settings.
            this.prepare();
            this.showRipples();
            this.animatorSet.start();
            running = true;
        }
    }

    public void stop() {
        if (this.isRunning()) {
            // end() stops the set; the ripple views stay attached until the next prepare removes
            // them.
            this.animatorSet.end();
            running = false;
        }
    }

    public boolean isRunning() {
        return this.running;
    }

}
