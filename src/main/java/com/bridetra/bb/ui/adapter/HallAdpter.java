/*
 * Renders a list of Hallinfo entries as rows that each show a background image, an owner avatar,
 * the hall name, online and praise counts, and the owner's nickname. Tapping the avatar opens
 * OppositeInfoActivity for that owner. The constructor computes one row-image height from the
 * screen width, and getView applies it to every row. Rows are recycled through a ButterKnife-bound
 * ViewHolder stored in the view's tag.
 */
package com.bridetra.bb.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.data.model.ChannelOwner;
import com.bridetra.bb.data.model.Hallinfo;
import com.bridetra.bb.ui.activity.OppositeInfoActivity;
import com.bridetra.bb.util.FormatUtils;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.ButterKnife;
import butterknife.InjectView;

public class HallAdpter extends ArrayAdapter<Hallinfo> {

	/**
	 * Used both to inflate rows and to start the profile activity, so it must be a context that
	 * can start activities.
	 */
	Context context;
	private int screenWidth;
	private int itemHeight;
	/**
	 * hallInfo and channelOwner are scratch fields that each getView call overwrites with the item
	 * it is binding. They only hold the most recently bound row.
	 */
	private Hallinfo hallInfo;
	private ChannelOwner channelOwner;

	public HallAdpter(Context context) {
		super(context, 0);
		this.context = context;
		screenWidth = FormatUtils.getDisplayMetrics(this.context).widthPixels;
		// The row image height is the screen width minus 10dp, divided by 2.48 and truncated. For
		// example, 1080px wide at density 3 gives (1080 - 30) / 2.48 = 423.38, which becomes
		// 423px.
		itemHeight = (int) ((screenWidth - DensityUtil.dpToPx(context, 10)) / 2.48);
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// A fresh view gets its holder created and stored in the tag. A recycled view reuses
			// the holder from its tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_hall_item, null);
			viewHolder = new ViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		hallInfo = getItem(position);
		channelOwner = hallInfo.getChannelowner();
		// Both image layers get the same fixed height so they overlap exactly. The height is
		// applied on every bind because a recycled row can come from any position.
		viewHolder.hall_iv_image.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight));
		viewHolder.hall_bg.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight));
		ImageLoader.getInstance().displayImage(hallInfo.getBgPicture(), viewHolder.hall_iv_image,
				BBApplication.getDisplayOptions(7));
		ImageLoader.getInstance().displayImage(channelOwner.getPhoto(), viewHolder.cv_channel_head);
		viewHolder.tv_channelname.setText(hallInfo.getName());
		viewHolder.tv_onlinenumber.setText(FormatUtils.abbreviateCount(hallInfo.getPeoNums()));
		viewHolder.tv_praise.setText(FormatUtils.abbreviateCount(hallInfo.getGoodNums()));
		// The row reads owner data from channelOwner, so every Hallinfo needs a non-null channel
		// owner.
		viewHolder.tv_homeowners.setText("@ " + channelOwner.getNickName());
		// The click handler looks up getItem(position) when it runs instead of reading
		// channelOwner. That field will already hold whichever row was bound last.
		viewHolder.cv_channel_head.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Intent intent = new Intent(context, OppositeInfoActivity.class);
				intent.putExtra("OBJ_ID", getItem(position).getChannelowner().getUserId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * 使用ButterKnife注解方式把类中的变量与其布局相关联
	 * 
	 */
	public static class ViewHolder {

		/**
		 * Holds the adapter passed to the constructor.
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
		 * Injection fills the annotated fields from the given row view, so the holder is usable as
		 * soon as this returns.
		 */
		public ViewHolder(HallAdpter hallapdater, View view) {
			adapter = hallapdater;
			ButterKnife.inject(this, view);
		}
	}
}
