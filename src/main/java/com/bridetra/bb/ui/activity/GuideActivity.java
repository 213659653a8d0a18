/*
 * Shows a three-page guide in a ViewPager that can be left only through the last page's start
 * button. onCreate inflates the three page layouts into pageViews and sets GuidePagerAdapter on
 * the pager. The start button saves the app version through AppPrefs and switches to
 * LaunchAcitvity, finishing this screen. The back key is swallowed, and the listener hooks
 * required by BaseActivity do nothing.
 */
package com.bridetra.bb.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.bridetra.res.R;
import com.bridetra.bb.util.AppPrefs;

import java.util.ArrayList;

/**
 * 应用程序引导界面
 */
public class GuideActivity extends BaseActivity{
	private ViewPager pager;
	ArrayList<View> pageViews;
	private GuidePagerAdapter adapter;
	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		ButterKnife.inject(this);
		pager = (ViewPager) findViewById(R.id.guidePager);
		pageViews = new ArrayList<View>();
		adapter = new GuidePagerAdapter(this);
		inflater = getLayoutInflater();
		pageViews.add(inflater.inflate(R.layout.guide_page1, null));
		pageViews.add(inflater.inflate(R.layout.guide_page2, null));
		View page3 = inflater.inflate(R.layout.guide_page3, null);
		// Only the third page has a start button, so the guide cannot be left before the user
		// reaches it.
		page3.findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppPrefs.saveAppVersion();
				startActivityClassAndFinish(LaunchAcitvity.class);
			}
		});	
		pageViews.add(page3);
		pager.setAdapter(adapter);
	}
		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Returning true consumes the back key, so pressing back does nothing on the guide.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void registerListener() {
		
	}

	@Override
	public void unregisterListener() {
		
	}

	@Override
	public void onMessageEvent(Object obj, int event, Object args) {
		
	}
}
