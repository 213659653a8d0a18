/*
 * Binds the ID, icon and name views of a group search row to a
 * SearchResultListGroupInfoAdapter.ViewHolder. reset clears those three fields.
 */
package com.bridetra.bb.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridetra.libs.widget.CircleImageView;
import com.bridetra.res.R;

public class SearchResultListGroupInfoAdapter$ViewHolder$$ViewInjector {
	/**
	 * Each lookup is required, so a missing ID fails with the quoted field description.
	 */
	public static void inject(ButterKnife.Finder finder,
			SearchResultListGroupInfoAdapter.ViewHolder target, Object source) {
		target.tv_id = (TextView) finder.findRequiredView(source, R.id.tv_id,
				"field 'tv_id'");
		target.icon = (CircleImageView) finder.findRequiredView(source,
				R.id.icon, "field 'icon'");
		target.tv_name = (TextView) finder.findRequiredView(source, R.id.tv_name,
				"field 'tv_name'");
	}

	/**
	 * Sets the three fields back to null.
	 */
	public static void reset(
			SearchResultListGroupInfoAdapter.ViewHolder target) {
		target.tv_id = null;
		target.icon = null;
		target.tv_name = null;
	}
}
