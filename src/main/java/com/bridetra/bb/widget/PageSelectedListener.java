/*
 * Callback receiving the pager position when a page is tapped.
 */
package com.bridetra.bb.widget;

public interface PageSelectedListener  {
	void onPageSelected(int position);
}
