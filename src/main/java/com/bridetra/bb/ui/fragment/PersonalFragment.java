/*
 * Shows the signed-in user's profile header and opens the matching screen when one of its entries
 * is tapped. onCreateView inflates the layout and binds the annotated fields. onActivityCreated
 * then styles the items and fills the header from the application's current user. The fragment
 * registers with the core controller in initData and unregisters in releaseData; message 70
 * refreshes the header through the same loadUserInfo, and message 25 logs its JSON payload.
 */
package com.bridetra.bb.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.model.User;
import com.bridetra.bb.ui.activity.GenerateQRCodeActivity;
import com.bridetra.bb.ui.activity.GroupsActivity;
import com.bridetra.bb.ui.activity.PersonInfoEditActivity;
import com.bridetra.bb.ui.activity.SettingActivity;
import com.bridetra.bb.ui.activity.ShareAppActivity;
import com.bridetra.bb.widget.MySpecialItemView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.libs.widget.CircleImageView;

public class PersonalFragment extends BaseFragment {

	@InjectView(R.id.msi_share)
	MySpecialItemView msi_share;
	@InjectView(R.id.tv_name)
	TextView tv_name;
	@InjectView(R.id.civ_head)
	CircleImageView civ_head;
	@InjectView(R.id.tv_bb_number)
	TextView tv_bb_number;
	@InjectView(R.id.tv_desc)
	TextView tv_desc;
	@InjectView(R.id.iv_sex)
	ImageView iv_sex;
	@InjectView(R.id.msi_my_code)
	MySpecialItemView msi_my_code;
	@InjectView(R.id.msi_setting)
	MySpecialItemView msi_setting;
	@InjectView(R.id.iv_back)
	ImageView iv_back;
	@InjectView(R.id.tv_edit)
	TextView tv_edit;
	@InjectView(R.id.msi_my_channel)
	MySpecialItemView msi_my_channel;

	@InjectView(R.id.iv_head_bg)
	ImageView iv_head_bg;

	private User user;
	private final String tag = "PersonalFragment";

	/**
	 * Every bound clickable view lands here, so the id switch alone decides the target screen; the
	 * head image and the edit label share one case and both open profile editing.
	 */
	@OnClick({ R.id.msi_share, R.id.msi_my_channel, R.id.msi_my_code,
			R.id.civ_head, R.id.msi_setting, R.id.tv_edit })
	public void handlerClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.msi_share:
			// The share and QR-code entries go through the base class's launchActivity, while the
			// other entries build an explicit Intent against the hosting activity.
			launchActivity(ShareAppActivity.class);
			break;
		case R.id.msi_my_channel:
			intent = new Intent(getActivity(), GroupsActivity.class);
			startActivity(intent);
			break;
		case R.id.msi_my_code:
			launchActivity(GenerateQRCodeActivity.class);
			break;
		case R.id.civ_head:
		case R.id.tv_edit:
			intent = new Intent(getActivity(), PersonInfoEditActivity.class);
			startActivity(intent);
			break;
		case R.id.msi_setting:
			intent = new Intent(getActivity(), SettingActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupItemStyles();
		loadUserInfo();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout params are not applied to the
		// root view here.
		View v = inflater.inflate(R.layout.fragment_personal, null);

		// Binding has to happen here, before onActivityCreated, because setupItemStyles and
		// loadUserInfo dereference the injected fields.
		ButterKnife.inject(this, v);

		return v;
	}

	@Override
	public void initData() {
		BBCoreController.getInstance().register(this);
	}

	@Override
	public void releaseData() {

		BBCoreController.getInstance().unregister(this);
	}

	private void setupItemStyles() {
		iv_back.setVisibility(View.GONE);
		msi_my_code.showRightText().setTextSize(13);
		msi_share.showRightText().setTextSize(13);
		msi_setting.showRightText().setTextSize(13);
	}

	@Override
	public void handleMessage(Object sender, int what, Object data) {
		switch (what) {
		case 70:
			loadUserInfo();
			break;
		case 25:
			// Only a non-null payload is cast, and it must be a fastjson JSONObject or the cast
			// throws.
			if (data != null) {
				JSONObject receivedObj = (JSONObject) data;
				receivedObj.getInteger("exeStatus").intValue();
				LogUtils.logDebug(tag, receivedObj.toJSONString());
			}
			break;
		default:
			break;
		}
	}

	private void loadUserInfo() {
		// Reads the user again on every call, so message 70 picks up later changes; getCurrentUser
		// must not return null, since every following line dereferences user.
		user = BBApplication.getInstance().getCurrentUser();
		// A null id leaves only the prefix, with nothing after it.
		tv_bb_number.setText("BB号:" + (user.getUserId() == null ? "" : user.getUserId()));
		// An empty or null nickname, and likewise the signature below, is replaced by fixed
		// placeholder text.
		tv_name.setText(TextUtils.isEmpty(user.getNickName()) ? "改名吧" : user
				.getNickName());
		tv_desc.setText(TextUtils.isEmpty(user.getSignature()) ? "我很懒，什么也没留下"
				: user.getSignature());

		LogUtils.logDebug(tag, "头像:"+user.getPhoto());
		// 男头像
		if ("1".equals(user.getSex())) {
			iv_sex.setImageResource(R.drawable.icon_nan);
			ImageLoader.getInstance().displayImage(user.getPhoto(), civ_head,
					BBApplication.getDisplayOptions(1));
		} else {
			iv_sex.setImageResource(R.drawable.icon_nv);
			ImageLoader.getInstance().displayImage(user.getPhoto(), civ_head,
					BBApplication.getDisplayOptions(0));
		}

		LogUtils.logDebug(tag, "背景图:"+user.getBgPicture());
		// The background image always uses display option 3, whatever the sex value.
		ImageLoader.getInstance().displayImage(user.getBgPicture(), iv_head_bg,
				BBApplication.getDisplayOptions(3));

	}

}
