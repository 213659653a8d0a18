/*
 * Binds the seven views of one hall list row to the matching fields of a HallAdpter.ViewHolder by
 * looking each one up by its resource ID in the source view. reset clears the same fields so the
 * holder no longer references the row.
 */
package com.bridetra.bb.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bridetra.res.R;

public class HallAdpter$ViewHolder$$ViewInjector {
	/**
	 * Each lookup goes through ButterKnife's findRequiredView, which fails with the quoted field
	 * description if the ID is not in the source layout. So the row layout must contain every one
	 * of the seven IDs.
	 */
	public static void inject(ButterKnife.Finder finder,
			HallAdpter.ViewHolder target, Object source) {
		target.hall_bg = (ImageView) finder.findRequiredView(source,
				R.id.hall_bg, "field 'hall_bg'");
		target.tv_praise = (TextView) finder.findRequiredView(source,
				R.id.tv_praise, "field 'tv_praise'");
		target.tv_homeowners = (TextView) finder.findRequiredView(source,
				R.id.tv_homeowners, "field 'tv_homeowners'");
		target.tv_channelname = (TextView) finder.findRequiredView(source,
				R.id.tv_channelname, "field 'tv_channelname'");
		target.cv_channel_head = (ImageView) finder.findRequiredView(source,
				R.id.cv_channel_head, "field 'cv_channel_head'");
		target.tv_onlinenumber = (TextView) finder.findRequiredView(source,
				R.id.tv_onlinenumber, "field 'tv_onlinenumber'");
		target.hall_iv_image = (ImageView) finder.findRequiredView(source,
				R.id.hall_iv_image, "field 'hall_iv_image'");
	}

	/**
	 * Sets every field that inject assigns back to null.
	 */
	public static void reset(
			HallAdpter.ViewHolder target) {
		target.hall_bg = null;
		target.tv_praise = null;
		target.tv_homeowners = null;
		target.tv_channelname = null;
		target.cv_channel_head = null;
		target.tv_onlinenumber = null;
		target.hall_iv_image = null;
	}
}
