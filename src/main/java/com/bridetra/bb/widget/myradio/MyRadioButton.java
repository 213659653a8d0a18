/*
 * A tab-style button that inflates a layout holding an icon and a title, and keeps a normal and a
 * checked set of icon, text color and background color, with a badge hung on its container.
 * Resource ids come either from the constructor defaults or from styled attributes, and setup must
 * run after they are read because it applies the normal icon and the title. A click on the
 * container does not change state by itself; it asks the parent MyRadioGroup to select this
 * button's id, which then calls setChecked on the buttons.
 */
package com.bridetra.bb.widget.myradio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridetra.res.AttrIds;
import com.bridetra.res.R;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.widget.BadgeView;

public class MyRadioButton extends FrameLayout {
	private Context context;
	private RelativeLayout container;
	private ImageView image;
	private TextView title;

	/**
	 * These hold resource ids, not resolved values; setChecked turns the color ids into colors
	 * through getResources().getColor on every call.
	 */
	private int normalIcon, checkedIcon;
	private int titleRes;
	private int normalTextColor, checkedTextColor;
	private int normalBackgroundColor, checkedBackgroundColor;

	private BadgeView badge;

	private boolean checked = false;

	public MyRadioButton(Context context) {
		super(context);
		this.context = context;
		normalIcon = checkedIcon = R.drawable.ic_launcher;
		titleRes = R.string.app_name;
		normalTextColor = checkedTextColor = R.color.white;
		normalBackgroundColor = checkedBackgroundColor = R.color.white;
		setup(context);
	}

	public MyRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray arrs = context.obtainStyledAttributes(attrs, AttrIds.MyRadioButton);
		try {
			// Attributes are read by position 0 to 6 in the order the fields follow, and any
			// attribute absent from the layout falls back to the launcher icon, the app name or
			// white.
			normalIcon = arrs.getResourceId(0, R.drawable.ic_launcher);
			checkedIcon = arrs.getResourceId(1, R.drawable.ic_launcher);
			titleRes = arrs.getResourceId(2, R.string.app_name);
			normalTextColor = arrs.getResourceId(3, R.color.white);
			checkedTextColor = arrs.getResourceId(4, R.color.white);
			normalBackgroundColor = arrs.getResourceId(5, R.color.white);
			checkedBackgroundColor = arrs.getResourceId(6, R.color.white);
		} finally {
			// Recycling in finally returns the TypedArray even if one of the reads throws.
			arrs.recycle();
		}
		setup(context);
	}

	private void setup(Context context) {
		inflate(context, R.layout.my_rb_layout, this);
		container = (RelativeLayout) findViewById(R.id.rb_container);
		// The badge is bound to the container found just above, so the inflate and findViewById
		// calls must come first.
		badge = new BadgeView(context, container);
		badge.setTextColor(Color.WHITE);
		badge.setTextSize(10);
		badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
		badge.setMinHeight(DensityUtil.dp2px(context, 15f));
		int width = DensityUtil.dp2px(context, 12f);
		int height = DensityUtil.dp2px(context, 1f);
		badge.setBadgeMargin(width, height);
		image = (ImageView) findViewById(R.id.image);
		title = (TextView) findViewById(R.id.title);
		container.setOnClickListener(clickListener);
		image.setImageResource(normalIcon);
		title.setText(titleRes);
	}

	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Precondition: the direct parent must be a MyRadioGroup, because getParent() is cast
			// to it, and this view's own id decides which slot the group checks.
			MyRadioGroup group = (MyRadioGroup) getParent();
			group.selectButton(getId());
		}
	};

	/**
	 * All three visuals and the flag are switched together, so isChecked always matches what is
	 * drawn.
	 */
	public void setChecked(boolean b) {
		if (b) {
			container.setBackgroundColor(context.getResources().getColor(checkedBackgroundColor));
			image.setImageResource(checkedIcon);
			title.setTextColor(context.getResources().getColor(checkedTextColor));
			checked = true;
		} else {
			container.setBackgroundColor(context.getResources().getColor(normalBackgroundColor));
			image.setImageResource(normalIcon);
			title.setTextColor(context.getResources().getColor(normalTextColor));
			checked = false;
		}
	}

	/**
	 * 角标数量（UI显示规则为: n=0 不显示数字 ; 0<n<=99 显示数字; n >99 显示99+ ）
	 * 
	 * @param isFromBroadcast
	 *            为 true 时显示角标，否则隐藏
	 * @param count
	 *            n
	 */
	public void setBadgeCount(boolean isFromBroadcast, int count) {
		// Example: count 150 shows "99+", 5 shows "5", and 0 or a negative count shows an empty
		// badge that is still made visible; passing false hides the badge whatever the count.
		if (isFromBroadcast) {
			if (count > 99) {
				badge.setText("99+");
			} else if (count > 0) {
				badge.setText(count + "");
			} else {
				badge.setText("");
			}
			badge.show();
		} else {
			badge.hide();
		}
	}

	public boolean isChecked() {
		return checked;
	}
}
