package com.bridetra.bb.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.widget.BadgeView;
import com.bridetra.libs.widget.CircleImageView;
import com.bridetra.res.R;

/**
 * Holds one message row's views plus two badges: one for the unread count and one for the dot.
 */
class MessageListAdapter$ViewHolder {

	@InjectView(R.id.count)
	TextView count;

	BadgeView countBadge;
	BadgeView dotBadge;

	@InjectView(R.id.icon)
	CircleImageView icon;

	@InjectView(R.id.view_whole)
	View view_whole;

	@InjectView(R.id.last_msg)
	TextView last_msg;

	@InjectView(R.id.tv_blank)
	TextView tv_blank;

	@InjectView(R.id.iv_live)
	ImageView iv_live;

	@InjectView(R.id.view_part)
	View view_part;

	@InjectView(R.id.time)
	TextView time;

	@InjectView(R.id.chat_object)
	TextView chat_object;

	/**
	 * Type 1 styles the count badge and type 2 the dot. Any other type leaves the badge unstyled.
	 */
	private void styleBadge(Context context, BadgeView badge, int type) {
		if (type == 1) { // 显示数字未读数
			badge.c(5);
			badge.setMinHeight(DensityUtil.dpToPx(context, 15));
			badge.setTextSize(10.0F);
			// -1 is opaque white as an ARGB int.
			badge.setTextColor(-1);
		} else if (type == 2) { // 显示小红点
			badge.e(Color.RED);
			badge.c(2);
			// Fixed 10dp square, e.g. 20px at density 2.
			badge.setWidth(DensityUtil.dpToPx(context, 10));
			badge.setHeight(DensityUtil.dpToPx(context, 10));
		}

	}

	public MessageListAdapter$ViewHolder(Context context, View view) {
		// Injection must come first: the badges are built on count and tv_blank, which are null
		// until then.
		ButterKnife.inject(this, view);
		countBadge = new BadgeView(context, count);
		dotBadge = new BadgeView(context, tv_blank);
		styleBadge(context, countBadge, 1);
		styleBadge(context, dotBadge, 2);
	}
}
