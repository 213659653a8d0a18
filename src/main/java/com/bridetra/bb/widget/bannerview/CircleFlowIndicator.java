/*
 * Draws a row of dots, one per view of the attached ViewFlow (three before one is attached), with
 * a highlight dot that slides between them as the flow scrolls. ViewFlow drives it through
 * setViewFlow and onScrolled, which store the flow width and the wrapped scroll position for
 * onDraw to use. Each scroll makes the indicator visible and restarts the fade task when
 * fadeOutDuration is positive. When an animation reported to this listener ends, the view is set
 * to GONE. Colours, sizes and styles come from XML attributes or built-in defaults.
 */
package com.bridetra.bb.widget.bannerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.bridetra.res.AttrIds;

public class CircleFlowIndicator extends View implements
		Animation.AnimationListener, ViewFlowListener {
	private FadeTask task;
	Animation animation;
	private ViewFlow viewFlow;
	private float radius;
	/**
	 * Distance between dot centres; it defaults to three radii, which is 12 for the default radius
	 * of 4.
	 */
	private float spacing;
	/**
	 * Extra radius of the highlight dot over the plain dots.
	 */
	private float highlightPadding;
	int fadeOutDuration;

	private static final int MODE_FILL = 0;
	private static final int MODE_STROKE = 1;

	private final Paint paintStroke;
	private final Paint paintFill;

	/**
	 * Horizontal scroll of the flow, wrapped into one pass over all views.
	 */
	private int currentScroll;
	private int screenWidth;

	public Animation.AnimationListener animationListener;
	private boolean autoHide;

	public CircleFlowIndicator(Context context) {
		super(context);
		radius = 4f;
		spacing = radius + 2 * radius;
		highlightPadding = 0.5f;
		fadeOutDuration = 0;
		paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
		currentScroll = 0;
		screenWidth = 0;
		animationListener = this;
		autoHide = false;
		// Without attributes the dots are opaque white, unlike the partly transparent default read
		// from XML.
		setupPaints(Color.WHITE, 0xFFFFFFFF, MODE_STROKE,
				MODE_FILL);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 4f;
		spacing = radius + 2 * radius;
		highlightPadding = 0.5f;
		fadeOutDuration = 0;
		paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
		currentScroll = 0;
		screenWidth = 0;
		animationListener = this;
		autoHide = false;

		// Values are read by their index in the styleable array; the spacing default uses the
		// radius that was just read.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				AttrIds.CircleFlowIndicator);

		int highlightStyle = ta.getInt(6, MODE_STROKE);
		final int strokeColor = ta.getColor(0, Color.WHITE);
		int fillStyle = ta.getInt(5, MODE_FILL);
		final int fillColor = ta.getColor(1, 0x44FFFFFF);

		radius = ta.getDimension(2, 4f);
		spacing = ta.getDimension(7, radius + 2 * radius);
		highlightPadding = ta.getDimension(8, 0.5f);
		fadeOutDuration = ta.getInt(4, 0);
		autoHide = ta.getBoolean(3, false);

		ta.recycle();

		setupPaints(strokeColor, fillColor, highlightStyle, fillStyle);
	}

	/**
	 * Nothing happens when fading is off. A running task has its timer reset rather than a second
	 * task being started.
	 */
	private void resetFadeTask() {
		if (fadeOutDuration > 0) {
			if (task != null && task.running) {
				task.resetTimer();
			} else {
				task = new FadeTask(this);
				task.execute(new Void[0]);
			}
		}
	}

	private void setupPaints(int strokeColor, int fillColor, int strokeMode,
			int fillMode) {

		// Any mode other than MODE_STROKE gives a filled paint.
		switch (fillMode) {
		case MODE_STROKE:
			paintFill.setStyle(Paint.Style.STROKE);
			paintFill.setStrokeMiter(2f);
			break;

		case MODE_FILL:
		default:
			paintFill.setStyle(Paint.Style.FILL);
			break;
		}
		paintFill.setColor(fillColor);

		switch (strokeMode) {
		case MODE_STROKE:
			paintStroke.setStyle(Paint.Style.STROKE);
			break;

		case MODE_FILL:
		default:
			paintStroke.setStyle(Paint.Style.FILL);
			break;
		}
		paintStroke.setColor(strokeColor);
	}

	/**
	 * Determines the width of this view
	 * 
	 * @param measureSpec
	 *            A measureSpec packed into an int
	 * @return The width of the view, honoring constraints from measureSpec
	 */
	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			// The width fits count dots plus the gaps between them, plus one pixel. Example: three
			// dots, radius 4 and spacing 12 give 24 + 2 × 4 + 1 = 33.
			int count = viewFlow != null ? viewFlow.getViewsCount() : 3;
			float circle = count * 2 * radius;
			float space = (count - 1) * (spacing - 2 * radius);
			result = (int) (space + (getPaddingLeft() + getPaddingRight() + circle) + 1);

			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}

		return result;
	}

	/**
	 * Determines the height of this view
	 * 
	 * @param measureSpec
	 *            A measureSpec packed into an int
	 * @return The height of the view, honoring constraints from measureSpec
	 */
	private int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			// Example: radius 4 with no padding gives 9 pixels.
			result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);

			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	public void setHighlightColor(int color) {
		paintStroke.setColor(color);
		invalidate();
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		setVisibility(VISIBLE);
		resetFadeTask();
		screenWidth = viewFlow.getWidth();
		// A zero product means there is no width or no views yet, so the raw scroll is kept to
		// avoid a modulo by zero.
		if (viewFlow.getViewsCount() * screenWidth != 0) {
			// Example: three views 1080 wide and h = 2500 wrap to 2500 of 3240. onDraw turns that
			// into an offset of about 27.8 with spacing 12.
			currentScroll = h % (viewFlow.getViewsCount() * screenWidth);
		} else {
			currentScroll = h;
		}
		invalidate();
	}

	@Override
	public void onSwitched(View view, int position) {
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		resetFadeTask();
		viewFlow = view;
		screenWidth = viewFlow.getWidth();
		invalidate();
	}

	public void setDotColor(int color) {
		paintFill.setColor(color);
		invalidate();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE also frees the indicator's layout space.
		setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int count = viewFlow != null ? viewFlow.getViewsCount() : 3;
		int paddingLeft = getPaddingLeft();

		for (int iLoop = 0; iLoop < count; iLoop++) {
			// Dot centres step by spacing, starting one radius in from the left padding.
			float dX = paddingLeft + radius + iLoop * spacing;
			float dY = getPaddingTop() + radius;
			canvas.drawCircle(dX + 0, dY, radius, paintFill);
		}

		// Horizontal offset of the highlighted dot, following the scroll position
		final float scrollOffset = screenWidth != 0 ? currentScroll * spacing
				/ screenWidth : 0;
		// Example: a scroll of one full flow width moves the highlight by exactly one spacing,
		// onto the next dot.
		float cx = scrollOffset + (paddingLeft + radius);
		float cy = getPaddingTop() + radius;
		// Drawn after the plain dots so it stays on top of them.
		canvas.drawCircle(0 + cx, cy, radius + highlightPadding, paintStroke);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec),
				measureHeight(heightMeasureSpec));
	}

}
