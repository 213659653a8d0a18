package com.bridetra.bb.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bridetra.libs.widget.CircleImageView;
import com.bridetra.res.R;

/**
 * Holds one group search row's views.
 */
class SearchResultListGroupInfoAdapter$ViewHolder {
	@InjectView(R.id.tv_id)
	TextView tv_id;

	@InjectView(R.id.icon)
	CircleImageView icon;

	@InjectView(R.id.tv_name)
	TextView tv_name;

	/**
	 * Fields are bound once this constructor returns.
	 */
	public SearchResultListGroupInfoAdapter$ViewHolder(View view) {
		ButterKnife.inject(this, view);
	}
}
