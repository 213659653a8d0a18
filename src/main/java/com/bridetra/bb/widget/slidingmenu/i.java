package com.bridetra.bb.widget.slidingmenu;

/**
 * Listener of SlidingMenu: p() is called once the menu is fully closed.
 */
public interface i {
	void p();
}
