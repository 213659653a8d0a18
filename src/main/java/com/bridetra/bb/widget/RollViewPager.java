/*
 * A ViewPager for banners that advances one page at a time. startAutoRoll installs the looping
 * adapter and page listener on its first call, then posts autoRollTask 5000 ms later. A message
 * reaching the handler moves to the next page and calls startAutoRoll again, which keeps the cycle
 * going. Detaching clears the handler, and reattaching restarts a cycle that had begun. Touch
 * handling lets the parent take mostly vertical drags.
 */
package com.bridetra.bb.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bridetra.bb.data.model.Bunner;
import com.bridetra.bb.util.ZoomOutPageTransformer;

import java.util.List;

public class RollViewPager extends ViewPager{
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Moving one page past the current one relies on the looping adapter to keep going
			// past the last page.
			RollViewPager.this.setCurrentItem(RollViewPager.this.getCurrentItem()+1);
			startAutoRoll();
		}
	};
	List<View> views = null;
	Context context = null;
	public int currentIndex=0;
	private boolean started=false;
	LoopTask autoRollTask;
	private PagerTouchListener dataObserver;
	TextView titleView;
	List<String> titles;
	List<Bunner> bunners;
	PageSelectedListener callback;
	int spareCount =0;
	
	public RollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RollViewPager(Context context) {
		super(context);
	}
	
	/**
	 * Only this constructor sets the views, the loop task, the touch listener and the callback;
	 * auto-rolling relies on autoRollTask set here.
	 */
	public RollViewPager(Context context,List<View> views, PageSelectedListener callback){
		super(context);
		this.views = views;
		autoRollTask = new LoopTask(this);
		this.context = context;
		this.dataObserver = new PagerTouchListener(this);
		this.callback = callback;
	}
	
	public void startAutoRoll(){
		if(!started){
			started  = true;
			this.setAdapter(new LoopPagerAdapter(this));
			this.setOnPageChangeListener(new RollPageChangeListener(this));
		}
		// The transformer is set on every call, including restarts after reattaching.
		this.setPageTransformer(true, new ZoomOutPageTransformer());
		handler.postDelayed(autoRollTask, 5000);
	}

	public void setTitles(TextView titleView,List<String> titles){
		this.titleView = titleView;
		this.titles = titles;
		// Shows the first title at once so the label matches the page before any page change.
		if(titleView!=null&&titles!=null&&titles.size()>0)
			titleView.setText(titles.get(0));
	}

	public void setBunners(List<Bunner> bunners){
		this.bunners = bunners;
	}
	
	private float downX;
	private float downY;
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Claims the gesture on touch down so the parent cannot intercept before the drag's
			// direction is known.
			getParent().requestDisallowInterceptTouchEvent(true);
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float moveX = ev.getX();
			float moveY = ev.getY();
			float xDiff = Math.abs(moveX-downX);
			float yDiff = Math.abs(moveY-downY);
			// Mostly horizontal moves, e.g. dx 30 and dy 10, stay with the pager. Others, e.g. dx
			// 5 and dy 20, or equal distances, let the parent intercept.
			if(xDiff>yDiff){
				getParent().requestDisallowInterceptTouchEvent(true);
			}else{
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(started && autoRollTask!=null){
			// Pending posts are removed first so a restart does not leave two rolls queued.
			handler.removeCallbacksAndMessages(null);
			startAutoRoll();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the roll cycle while off screen; onAttachedToWindow restarts it.
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}



	
}
