/*
 * Draws a scanning overlay over the camera preview on every frame. Each draw recomputes a square
 * frame from the view size, dims the strips around it, and draws an L-shaped mark at each corner
 * and a thin moving line inside. It then asks for a redraw of the frame area after 20 ms, so the
 * line keeps animating for as long as the view is drawn.
 */
package com.bridetra.bb.zxing.scanning.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bridetra.res.R;

/**
 * 盖在相机预览上的扫描框：框外变暗，四个角，一条上下移动的扫描线。
 */
public final class ViewfinderView extends View {
	private static final long ANIMATION_DELAY = 20L;
	/**
	 * How far the scanning line moves each frame, in dp.
	 */
	private static final int LASER_SPEED = 3;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int maskColor;
	private final int frameColor;
	private final float density;
	private final Rect frame = new Rect();
	private int laserTop;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maskColor = getResources().getColor(R.color.viewfinder_mask);
		frameColor = getResources().getColor(R.color.color_0abca1);
		density = getResources().getDisplayMetrics().density;
	}

	/**
	 * Invalidates the whole view, not only the frame area that the animation refreshes.
	 */
	public void drawViewfinder() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// A square of 5/8 of the shorter side, a little above the middle.
		int side = Math.min(width, height) * 5 / 8;
		int left = (width - side) / 2;
		// Example: in a 1080×1920 view, side is 675, left is 202 and top is 415, a third of the
		// leftover height.
		int top = (height - side) / 3;
		frame.set(left, top, left + side, top + side);

		paint.setColor(maskColor);
		// Full-width bands cover the areas above and below the frame, and side strips cover only
		// the span between frame.top and frame.bottom, so no area is painted twice.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		paint.setColor(frameColor);
		// Each corner mark is two bars, corner long and thick wide, one along the horizontal edge
		// and one along the vertical edge; thick is 3 dp, so 9 px at density 3.
		int corner = side / 10;
		int thick = (int) (3 * density);
		canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
		canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
		canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
		canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
		canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

		// The line runs from the top of the frame to the bottom, then starts again.
		laserTop += (int) (LASER_SPEED * density);
		// Also resets when the line lies above the frame, as on the first draw while laserTop
		// starts near 0, or after a resize moves the frame down.
		if (laserTop < frame.top || laserTop > frame.bottom - thick) {
			laserTop = frame.top;
		}
		// Line height is thick/2 + 1, so it is at least 1 px even at low density, and it is inset
		// by thick on both sides.
		canvas.drawRect(frame.left + thick, laserTop, frame.right - thick, laserTop + thick / 2 + 1, paint);

		// Only the frame rectangle is invalidated, since the mask outside it does not change
		// between frames.
		postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
	}
}
