/*
 * Callback pair notified when something is shown or hidden.
 */
package com.bridetra.bb.widget;

public interface ViewStateListener {
	void onShow();
	void onHide();
}
