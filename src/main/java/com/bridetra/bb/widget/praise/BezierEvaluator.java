/*
 * Evaluates PointF animations along a cubic Bezier curve. The start and end points come from the
 * animator on each frame, and the two control points are fixed at construction.
 */
package com.bridetra.bb.widget.praise;

import android.graphics.PointF;

import com.nineoldandroids.animation.TypeEvaluator;

public class BezierEvaluator implements TypeEvaluator {
	private PointF controlPoint1;
	private PointF controlPoint2;

	public BezierEvaluator(PointF point1, PointF point2) {
		controlPoint1 = point1;
		controlPoint2 = point2;
	}

	public PointF interpolate(float fraction, PointF startValue, PointF endValue) {
		// Uses the cubic Bernstein form (1-t)^3·P0 + 3(1-t)^2·t·C1 + 3(1-t)·t^2·C2 + t^3·P3. At
		// t=0 it returns the start and at t=1 the end; at t=0.5 the four weights are 0.125, 0.375,
		// 0.375 and 0.125.
		float inv = 1.0f - fraction;
		PointF point = new PointF();
		point.x = inv * inv * inv * startValue.x + 3 * inv * inv * fraction * controlPoint1.x + 3 * inv * fraction * fraction * controlPoint2.x
				+ fraction * fraction * fraction * endValue.x;
		point.y = inv * inv * inv * startValue.y + 3 * inv * inv * fraction * controlPoint1.y + 3 * inv * fraction * fraction * controlPoint2.y
				+ fraction * fraction * fraction * endValue.y;
		return point;
	}

	@Override
	public Object evaluate(float fraction, Object startValue, Object endValue) {
		return interpolate(fraction, (PointF) startValue, (PointF) endValue);
	}

}
