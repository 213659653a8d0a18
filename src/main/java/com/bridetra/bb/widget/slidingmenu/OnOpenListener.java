package com.bridetra.bb.widget.slidingmenu;

/**
 * Listener of SlidingMenu: onOpen() is called when the menu starts to open.
 */
public interface OnOpenListener {
	void onOpen();
}
