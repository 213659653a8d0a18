/*
 * Binds the icon, name and ID text views of a user search row to a
 * SearchResultListAdapter.ViewHolder. reset clears those three fields.
 */
package com.bridetra.bb.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridetra.libs.widget.CircleImageView;
import com.bridetra.res.R;

public class SearchResultListAdapter$ViewHolder$$ViewInjector {
	public static void inject(ButterKnife.Finder finder,
			SearchResultListAdapter.ViewHolder target, Object source) {
		target.tv_name = (TextView) finder.findRequiredView(source,
				R.id.tv_name, "field 'tv_name'");
		target.icon = (CircleImageView) finder.findRequiredView(source,
				R.id.icon, "field 'icon'");
		target.tv_id = (TextView) finder.findRequiredView(source, R.id.tv_id,
				"field 'tv_id'");
	}

	/**
	 * Sets the three fields that inject filled back to null.
	 */
	public static void reset(
			SearchResultListAdapter.ViewHolder target) {
		target.tv_name = null;
		target.icon = null;
		target.tv_id = null;
	}
}
