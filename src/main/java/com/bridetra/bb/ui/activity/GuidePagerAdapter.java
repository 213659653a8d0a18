/*
 * Shows the views in GuideActivity.pageViews as pager pages. Each view is itself the page object:
 * it is added to the container when requested and removed when destroyed. The count is read from
 * the list on every call.
 */
package com.bridetra.bb.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 引导页的页面，取自 GuideActivity.pageViews
 */
public class GuidePagerAdapter extends PagerAdapter {

	private final GuideActivity activity;

	public GuidePagerAdapter(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = activity.pageViews.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
