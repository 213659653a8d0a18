package com.bridetra.bb.widget.slidingmenu;

/**
 * Listener of SlidingMenu: o() is called when the menu starts to open.
 */
public interface f {
	void o();
}
