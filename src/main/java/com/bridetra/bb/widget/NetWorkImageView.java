/*
 * An ImageView for images loaded by the Universal Image Loader. It redraws when its drawable state
 * changes, and on detach it cancels its pending display task and drops its bitmap.
 */
package com.bridetra.bb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class NetWorkImageView extends ImageView {
	public NetWorkImageView(Context context) {
		this(context, null);
	}

	public NetWorkImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NetWorkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancelling first keeps a load that finishes later from setting an image on the detached
		// view.
		ImageLoader.getInstance().cancelDisplayTask(this);
		setImageBitmap(null);
		super.onDetachedFromWindow();
	}
}
