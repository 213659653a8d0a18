/*
 * Supplies pages for the roll pager from its bunners list. It reports Integer.MAX_VALUE pages so
 * swiping seems endless, and maps each page to a banner by remainder. Each page gets a touch
 * listener that feeds the pager's rolling and click handling.
 */
package com.bridetra.bb.widget;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.data.model.Bunner;

class LoopPagerAdapter extends PagerAdapter {
	final RollViewPager pager;
	private int position;

	LoopPagerAdapter(RollViewPager rollViewPager) {
		this.pager = rollViewPager;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((ImageView) object);
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// 如果没有图片则position永远为0
		if (pager.bunners.size() == 0) {
			this.position = 0;
		} else {
			// Example: with three banners, page 7 shows banner 7 % 3 = 1.
			this.position = position % pager.bunners.size();
		}
		View view = View.inflate(pager.context, R.layout.viewpager_item, null);
		ImageView image = (ImageView) view.findViewById(R.id.image);
		// With no banners the page layout is still inflated, but no image is loaded into it.
		if (pager.bunners != null && pager.bunners.size() > 0) {
			ImageLoader.getInstance().displayImage(this.pager.bunners.get(this.position).getPicUrl(), image, BBApplication.getDisplayOptions(8));
		}
		view.setOnTouchListener(new PagerTouchListener(pager));
		((ViewPager) container).addView(image);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
