/*
 * Callback that MyRadioGroup invokes with the selected button's view id, before it updates the
 * checked states.
 */
package com.bridetra.bb.widget.myradio;

public interface OnRadioSelectedListener {
	void onSelected(int id);
}
