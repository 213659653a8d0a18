package com.bridetra.bb.util;

import android.graphics.drawable.Drawable;

import com.bridetra.res.BBApplication;

/**
 * Drawables for setCompoundDrawables, which draws with the drawable's own bounds.
 */
public class DrawableUtil {

	/**
	 * The bounds are set to the drawable's minimum size, so the icon shows at its natural size.
	 */
	public static Drawable getDrawable(int resId) {
		Drawable drawable = BBApplication.getInstance().getResources().getDrawable(resId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		return drawable;
	}
}
