package com.bridetra.bb.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bridetra.res.R;

/**
 * 使用ButterKnife注解方式把类中的变量与其布局相关联
 * 
 */
public class HallAdpter$ViewHolder {

	/**
	 * Holds the adapter that created this holder.
	 */
	final HallAdpter adapter;

	@InjectView(R.id.hall_bg)
	ImageView hall_bg;

	@InjectView(R.id.tv_praise)
	TextView tv_praise;

	@InjectView(R.id.tv_homeowners)
	TextView tv_homeowners;

	@InjectView(R.id.tv_channelname)
	TextView tv_channelname;

	@InjectView(R.id.cv_channel_head)
	ImageView cv_channel_head;

	@InjectView(R.id.tv_onlinenumber)
	TextView tv_onlinenumber;

	@InjectView(R.id.hall_iv_image)
	ImageView hall_iv_image;

	/**
	 * All annotated fields are bound once this constructor returns.
	 */
	public HallAdpter$ViewHolder(HallAdpter hallapdater, View view) {
		adapter = hallapdater;
		ButterKnife.inject(this, view);
	}
}
