package com.bridetra.bb.widget.bannerview;

import android.view.View;

/**
 * Follows a ViewFlow: its scrolling and each switch to another view.
 */
public interface ViewFlowListener {

	/**
	 * h is the flow's horizontal position counted over the whole adapter: adapter index times
	 * the view width plus the current drag.
	 */
	void onScrolled(int h, int v, int oldh, int oldv);

	void onSwitched(View view, int position);

	void setViewFlow(ViewFlow view);
}
