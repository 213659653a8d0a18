/*
 * Binds the nine views of a message list row to a MessageListAdapter.ViewHolder by resource ID.
 * reset clears every field that inject assigns.
 */
package com.bridetra.bb.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridetra.libs.widget.CircleImageView;
import com.bridetra.res.R;

public class MessageListAdapter$ViewHolder$$ViewInjector {
	/**
	 * Every lookup is required, so each of the nine IDs must be present in the row layout. A
	 * missing ID fails the lookup with the quoted field description.
	 */
	public static void inject(ButterKnife.Finder finder,
			MessageListAdapter.ViewHolder target, Object source) {
		target.count = (TextView) finder.findRequiredView(source, R.id.count,
				"field 'count'");
		target.icon = (CircleImageView) finder.findRequiredView(source,
				R.id.icon, "field 'icon'");
		// view_whole and view_part are kept as plain View, so no cast is applied to them.
		target.view_whole = finder.findRequiredView(source, R.id.view_whole,
				"field 'view_whole'");
		target.last_msg = (TextView) finder.findRequiredView(source,
				R.id.last_msg, "field 'last_msg'");
		target.tv_blank = (TextView) finder.findRequiredView(source,
				R.id.tv_blank, "field 'tv_blank'");
		target.iv_live = (ImageView) finder.findRequiredView(source,
				R.id.iv_live, "field 'iv_live'");
		target.view_part = finder.findRequiredView(source, R.id.view_part,
				"field 'view_part'");
		target.time = (TextView) finder.findRequiredView(source, R.id.time,
				"field 'time'");
		target.chat_object = (TextView) finder.findRequiredView(source,
				R.id.chat_object, "field 'chat_object'");
	}

	/**
	 * Nulls the same nine fields so the holder no longer references the row.
	 */
	public static void reset(
			MessageListAdapter.ViewHolder target) {
		target.count = null;
		target.icon = null;
		target.view_whole = null;
		target.last_msg = null;
		target.tv_blank = null;
		target.iv_live = null;
		target.view_part = null;
		target.time = null;
		target.chat_object = null;
	}
}
