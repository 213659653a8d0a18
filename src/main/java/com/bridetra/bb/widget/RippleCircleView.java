/*
 * Draws a circle, sized to the view's smaller side and inset by the ripple's stroke width, using
 * the ripple's shared paint.
 */
package com.bridetra.bb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

class RippleCircleView extends View {
	final SpeakRipple ripple;

	public RippleCircleView(SpeakRipple ripple, Context context) {
		super(context);
		this.ripple = ripple;
		setVisibility(View.INVISIBLE);
	}

	/**
	 * Draws the circle inside the ripple view with the ripple's paint.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Example: a 200×120 view gives radius 60 centred at (60, 60), at the left edge.
		int radius = Math.min(getWidth(), getHeight()) / 2;
		canvas.drawCircle(radius, radius, radius - this.ripple.strokeWidth,
				this.ripple.paint);
	}

}
