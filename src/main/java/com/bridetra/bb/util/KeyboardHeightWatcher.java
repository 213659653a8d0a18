package com.bridetra.bb.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出时把布局上移，使获得焦点的输入框露在键盘上方
 */
public class KeyboardHeightWatcher {

	/**
	 * Each layout pass measures the keypad as the part of the root view below the visible frame.
	 * Above 100 px it counts as open and root scrolls up just enough for the focused view's
	 * bottom; when it closes root scrolls back to 0.
	 */
	public static void listenKeyboardHeight(final View root) {
		root.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
						root.getWindowVisibleDisplayFrame(r);
						int keypadHeight = root.getRootView().getHeight() - r.bottom;
						View focus = root.findFocus();
						if (keypadHeight > 100 && focus != null) {
							int[] loc = new int[2];
							focus.getLocationOnScreen(loc);
							// screen position without the current scroll
							int bottom = loc[1] + root.getScrollY() + focus.getHeight();
							int scroll = Math.max(0, bottom - r.bottom);
							if (scroll != root.getScrollY()) {
								root.scrollTo(0, scroll);
							}
						} else if (root.getScrollY() != 0) {
							root.scrollTo(0, 0);
						}
					}
				});
	}
}
