/*
 * Draws the image clipped to a rounded rectangle or an oval covering the whole view, then strokes
 * the same outline as a border when a width is set. The three-argument constructor reads the
 * attributes once to fill the per-corner radii, border width and colour, and the oval flag. onDraw
 * rebuilds the clip path from them on every draw.
 */
package com.bridetra.bb.widget.roundedimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bridetra.res.AttrIds;

/**
 * 圆角（或圆形）图片，可带边框。属性见 AttrIds.RoundedImageView：riv_corner_radius 及四个角各自的半径、
 * riv_border_width、riv_border_color、riv_oval。
 */
public class RoundedImageView extends ImageView {

	/** top-left, top-right, bottom-right, bottom-left */
	private final float[] radii = new float[4];
	/**
	 * Zero means no border. The one-argument constructor leaves this and every radius at zero, so
	 * that view draws a plain rectangle.
	 */
	private float borderWidth;
	private boolean oval;
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path clipPath = new Path();
	private final RectF rect = new RectF();

	public RoundedImageView(Context context) {
		super(context);
		borderPaint.setStyle(Paint.Style.STROKE);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.RoundedImageView, defStyle, 0);
		float radius = a.getDimension(AttrIds.RoundedImageView_riv_corner_radius, 0);
		// Each corner falls back to riv_corner_radius; a radius of 8 with top_left 0 gives radii
		// {0, 8, 8, 8}.
		radii[0] = a.getDimension(AttrIds.RoundedImageView_riv_corner_radius_top_left, radius);
		radii[1] = a.getDimension(AttrIds.RoundedImageView_riv_corner_radius_top_right, radius);
		radii[2] = a.getDimension(AttrIds.RoundedImageView_riv_corner_radius_bottom_right, radius);
		radii[3] = a.getDimension(AttrIds.RoundedImageView_riv_corner_radius_bottom_left, radius);
		borderWidth = a.getDimension(AttrIds.RoundedImageView_riv_border_width, 0);
		borderPaint.setColor(a.getColor(AttrIds.RoundedImageView_riv_border_color, Color.BLACK));
		oval = a.getBoolean(AttrIds.RoundedImageView_riv_oval, false);
		a.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The outline spans the full view size and ignores padding.
		rect.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		if (oval) {
			clipPath.addOval(rect, Path.Direction.CW);
		} else {
			// addRoundRect takes an x and a y radius for each corner, so each value appears twice,
			// in the same corner order as radii.
			clipPath.addRoundRect(rect, new float[] { radii[0], radii[0], radii[1], radii[1],
					radii[2], radii[2], radii[3], radii[3] }, Path.Direction.CW);
		}
		// Restoring the canvas before the border is drawn keeps the clip to the image alone, so
		// the border is not cut by it.
		int save = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
		if (borderWidth > 0) {
			// the stroke is centred on the clip outline, so half of it falls inside
			canvas.drawPath(clipPath, borderPaint);
		}
	}
}
