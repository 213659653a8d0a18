/*
 * Keeps a RollViewPager's current index, title text and indicator dots in step with page selection
 * by writing straight into the pager's fields. Only onPageSelected acts, and spareCount holds the
 * previously selected dot so it can be reset.
 */
package com.bridetra.bb.widget;

import android.support.v4.view.ViewPager;

import com.bridetra.res.R;

class RollPageChangeListener implements ViewPager.OnPageChangeListener {

	final RollViewPager pager;

	RollPageChangeListener(RollViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1,
			int arg2) {
	}

	/**
	 * This method will be invoked when a new page becomes selected.
	 */
	@Override
	public void onPageSelected(int index) {
		if (pager. bunners.size() == 0) {
			pager.currentIndex = 0;
		} else {
			// Maps the raw page index onto the banner list, e.g. page 7 with 3 banners selects
			// banner 1.
			pager.currentIndex = index % pager.bunners.size();
		}
		if (pager.titleView != null && pager.titles.size() > 0
				&& pager.titles != null) {
			pager.titleView.setText(pager.titles.get(pager.currentIndex));
		}
		if (pager.views != null) {
				// Highlight the new dot, then reset the one recorded at the last selection.
				pager.views.get(pager. currentIndex).setBackgroundResource(
					R.drawable.dot_focus);
			pager.views.get(pager. spareCount)
					.setBackgroundResource(R.drawable.dot_normal);
		}
		// Remember this index so the next selection can reset its dot.
		pager.spareCount =pager.currentIndex;
	}

}
