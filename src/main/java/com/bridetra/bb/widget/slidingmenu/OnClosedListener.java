package com.bridetra.bb.widget.slidingmenu;

/**
 * Listener of SlidingMenu: onClosed() is called once the menu is fully closed.
 */
public interface OnClosedListener {
	void onClosed();
}
