/*
 * Shows one group's (channel's) details. onCreate reads group_id from the intent, and each
 * onResume sends request 31 for that group. The reply arrives in onMessageEvent, which builds a
 * GroupInfo from the JSON, stores it in groupInfo and calls refreshView to fill the views.
 * Toggling focus sends request 35 or 36 through notifySecondaryModule, and their replies either
 * confirm the new status or put the checkbox back. The anti-disturb toggle writes the setting and
 * dispatches 84, and handlerClick routes taps to other screens. groupInfo stays null until the
 * first successful reply, which is why many handlers check it first.
 */
package com.bridetra.bb.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baoyz.pg.PG;
import com.bridetra.im.communication.client.ClientSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.libs.widget.CircleImageView;
import com.bridetra.libs.widget.iosdialog.ActionSheetDialog;
import com.bridetra.libs.widget.iosdialog.OnItemClickListener;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.GroupManager;
import com.bridetra.bb.data.GroupMemberManager;
import com.bridetra.bb.data.model.GroupInfo;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.BlurUtils;
import com.bridetra.bb.util.NetworkUtils;
import com.bridetra.bb.widget.MemberListView;
import com.bridetra.bb.widget.MySpecialItemView;
import com.bridetra.bb.widget.ToggleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 聊天群-群信息
 *
 */

public class ChannelInfoActivity extends BaseActivity {
	// 视图控件初始化
	private LinearLayout memberListLayout;
	/**
	 * Rebuilt on every refreshView, because each reply supplies a new photo list.
	 */
	private MemberListView memberAvatars;
	private TextView nameText;
	private TextView idText;
	private TextView introText;
	private MySpecialItemView nicknameItem;
	private MySpecialItemView inviteItem;
    private MySpecialItemView antiDisturbItem;
	private MySpecialItemView codeItem;
	// 关注，取消关注
	MySpecialItemView focusItem;

	private CircleImageView headImage;
	private TextView editText;
	BBCoreController coreManager;
	private GroupMemberManager dataManager;
	private GroupManager groupDao;
	/**
	 * Null until a successful type-31 reply; replaced on each later one.
	 */
	GroupInfo groupInfo;

	private PopupWindow popupWindow;
	/**
	 * Taken from the intent. It keys the type-31 request and the params of the type-90 dispatch
	 * after an unfollow.
	 */
	private String groupId;
	Dialog hintDialog;

	//隐藏的Menu
	LinearLayout hiddenMenu;
	private static final String TAG = "GroupInfoActivity";
	/**
	 * Compared with "GroupChatActivity" when the enter button is tapped.
	 */
	private String enterFlag;
	private LinearLayout channelLayout;
	private String logTag = "GroupInfoActivity";

	/**
	 * Needs a non-null groupInfo, so it is only called right after the type-31 reply assigns one.
	 */
	private void refreshView() {
		nameText.setText(groupInfo.getGName());
		idText.setText(groupInfo.getGId());
		// An empty or null signature shows the placeholder text instead.
		introText.setText(TextUtils.isEmpty(groupInfo.getGSignature()) ? "群主很懒，什么也没留下" : groupInfo.getGSignature());

		// The old list is cleared first, because every onResume brings a new reply; without this,
		// each return to the screen would stack another member row.
		memberListLayout.removeAllViews();
		memberAvatars = new MemberListView(this, groupInfo.getPrePhoto());
		memberListLayout.addView(memberAvatars.getView());

		memberAvatars.setCount(groupInfo.getMemberCount());
		// initViews2 makes the focus checkbox non-clickable, so it can only be toggled once group
		// data has arrived.
		focusItem.getCheckBox().setClickable(true);
		nicknameItem.showRightText().setText(groupInfo.getGNickName());

		// 设置频道头像和背景图片
		ImageLoader.getInstance().displayImage(groupInfo.getGIcon(), headImage,
				BBApplication.getDisplayOptions(2));
		// loadImage delivers the image asynchronously. The default background is shown and blurred
		// until then, and stays when the result is null or loading fails.
		channelLayout.setBackgroundResource(R.drawable.xuanmaika);
		// The default picture is blurred right away, so the header is never shown unblurred while
		// loadImage runs.
		BlurUtils.blurViewBackground(channelLayout, channelLayout, 10.0f, 3.0f);
		ImageLoader.getInstance().loadImage(groupInfo.getGIcon(), new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				if (bitmap != null) {
					BitmapDrawable drawable = new BitmapDrawable(bitmap);
					channelLayout.setBackgroundDrawable(drawable);
					// The blur runs after the background is set, so it works on the one shown.
					BlurUtils.blurViewBackground(channelLayout, channelLayout, 10.0f, 3.0f);
				}
			}
		});


			// 群主页显示此项菜单
			if (groupInfo.getMemberStatus() == 2) {
			// Member status 2 (owner): the focus checkbox is removed, so the owner cannot toggle
			// following, and the hidden menu is shown without a toggle.
			focusItem.getCheckBox().setVisibility(View.GONE);
			hiddenMenu.setVisibility(View.VISIBLE);
			focusItem.setDividerHidden(false);
		} else {
			// 非0表示已关注
			focusItem.getCheckBox().setChecked(groupInfo.getMemberStatus() == 0 ? false : true);
		}

		// 设置群通知
		GroupInfo group = groupDao.getGroup(groupInfo.getGId());
		// The stored copy from groupDao, not the reply, holds the notification setting. If the
		// group isn't stored, the checkbox keeps its current state. Setting 0 means checked, the
		// same mapping the toggle listener uses when it writes.
		if(group != null){
			if (group.getSetting() == 0) {
				antiDisturbItem.getCheckBox().setChecked(true);
			} else {
				antiDisturbItem.getCheckBox().setChecked(false);
			}
		}

		// The edit entry is shown only to the owner, as decided by isOwner.
		if (isOwner()) {
			editText.setVisibility(View.VISIBLE);
		} else {
			editText.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns false before any data has loaded or when ownerId is empty; otherwise it compares the
	 * logged-in user id with ownerId.
	 */
	private boolean isOwner(){
		if(groupInfo == null
				|| TextUtils.isEmpty(groupInfo.getOwnerId()))
				return false;
		return AppPrefs.getUserId().equals(groupInfo.getOwnerId());
	}

	/**
	 * Runs only when onCreate got a non-empty group_id. It caches the views, installs both toggle
	 * listeners and the touch forwarding.
	 */
	private void initViews2() {
		headImage = (CircleImageView) findViewById(R.id.civ_channel_head);
		nameText = (TextView) findViewById(R.id.tv_channel_name);
		idText = (TextView) findViewById(R.id.tv_channel_id);
		introText = (TextView) findViewById(R.id.tv_channel_intro);
		memberListLayout = (LinearLayout) findViewById(R.id.ll_member_list);
		editText = (TextView) findViewById(R.id.tv_edit);
		hiddenMenu = (LinearLayout) findViewById(R.id.ll_hidden_menu);
		channelLayout = (LinearLayout) findViewById(R.id.rel_channelinfo);

		inviteItem = (MySpecialItemView) findViewById(R.id.msi_invite_friends);
		codeItem = (MySpecialItemView) findViewById(R.id.msi_channel_code);
		focusItem = (MySpecialItemView) findViewById(R.id.msi_focus_channel);
		nicknameItem = (MySpecialItemView) findViewById(R.id.msi_channel_nickname);
		antiDisturbItem = (MySpecialItemView) findViewById(R.id.msi_message_anti_disturb);

		focusItem.getCheckBox().setClickable(false);
		nicknameItem.showRightText().setTextColor(getResources().getColor(R.color.color_aaffffff));

		// The hidden menu follows the checkbox. A request is sent only when the toggle changes the
		// stored status: with status 0, turning on sends 35; with status 1, turning on sends
		// nothing. Turning off sends 36 only when the status is non-zero.
		focusItem.setCheckListener(new ToggleListener() {
			@Override
			public void onToggle(boolean on) {
				if(groupInfo != null){
					if(on){
						hiddenMenu.setVisibility(View.VISIBLE);
						focusItem.setDividerHidden(false);

						if(groupInfo.getMemberStatus() == 0){
							showProgress();
							// Both requests carry the same two params, the group id and the
							// current user id; the reply comes back through onMessageEvent with
							// the same type.
							Map<String,String> params = new HashMap<String,String>();
							params.put("groupId", groupInfo.getGId());
							params.put("userIds", AppPrefs.getUserId());
							coreManager.notifySecondaryModule(35, params);
						}
					}else{
						hiddenMenu.setVisibility(View.GONE);
						focusItem.setDividerHidden(true);

						if(groupInfo.getMemberStatus() != 0){
							showProgress();
							Map<String,String> params = new HashMap<String,String>();
							params.put("groupId", groupInfo.getGId());
							params.put("userIds", AppPrefs.getUserId());
							coreManager.notifySecondaryModule(36, params);
						}
					}
				}
			}
		});

		// On maps to setting 0 and off to 1. The whole groupInfo, not just the setting, is then
		// dispatched with code 84.
		antiDisturbItem.setCheckListener(new ToggleListener() {
			@Override
			public void onToggle(boolean on) {
				if (groupInfo == null) {
					return;
				}
				if (on) {
					groupInfo.setSetting(0);
				} else {
					groupInfo.setSetting(1);
				}
				LogUtils.logInfo(logTag, groupInfo.toString());
				if (groupInfo != null) {
					coreManager.dispatchToModules(84, groupInfo);
				}
			}
		});

		inviteItem.setDividerMargins(
				getResources().getDimensionPixelSize(R.dimen.includ_item_textview_marginleft), 0, 0, 0);
		codeItem.setDividerMargins(
				getResources().getDimensionPixelSize(R.dimen.includ_item_textview_marginleft), 0, 0, 0);
		antiDisturbItem.setDividerMargins(
				getResources().getDimensionPixelSize(R.dimen.includ_item_textview_marginleft), 0, 0, 0);
		focusItem.setDividerMargins(
				getResources().getDimensionPixelSize(R.dimen.includ_item_textview_marginleft), 0, 0, 0);

		// The dialog is built once here and reused; its OK button only dismisses it.
		initHintDialog();

		// Each listed view passes its touches to the activity's onTouchEvent. If that returns
		// true, the view's own click handling does not see the event.
		findViewById(R.id.rl_channel_memeber).setOnTouchListener(touchListener);
		findViewById(R.id.msi_invite_friends).setOnTouchListener(touchListener);
		findViewById(R.id.msi_channel_code).setOnTouchListener(touchListener);
		findViewById(R.id.msi_focus_channel).setOnTouchListener(touchListener);
		findViewById(R.id.ll_hidden_menu).setOnTouchListener(touchListener);
		findViewById(R.id.msi_report_channel).setOnTouchListener(touchListener);
		findViewById(R.id.btn_enter_channel).setOnTouchListener(touchListener);
	}

	/**
	 * Returns whatever the activity's onTouchEvent returns, so that method decides whether the
	 * event is consumed.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return onTouchEvent(event);
		}
	};

	/**
	 * Inflates view_hint without a parent and wires its OK button to dismiss the dialog.
	 */
	private void initHintDialog(){
		View view = LayoutInflater.from(this).inflate(R.layout.view_hint, null);
		TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);

		hintDialog = new Dialog(this, R.style.MyAlertDialogStyle);
		hintDialog.setContentView(view);

		tvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hintDialog.dismiss();
			}
		});
	}

	@Override
	public void registerListener() {
		// Registration is what makes onMessageEvent receive the replies to requests 31, 35 and 36.
		BBCoreController.getInstance().register(this);
	}

	/**
	 * Same mapping as the anti-disturb toggle listener: checked gives setting 0, unchecked gives
	 * 1, then the group is dispatched with code 84.
	 */
	public void onSettingChanged(CompoundButton buttonView, boolean isChecked){
		if (groupInfo == null) {
			return;
		}
		if (isChecked) {
			groupInfo.setSetting(0);
		} else {
			groupInfo.setSetting(1);
		}
		LogUtils.logInfo(logTag, groupInfo.toString());
		if (groupInfo != null) {
			coreManager.dispatchToModules(84, groupInfo);
		}
	}

	/**
	 * Same forwarding as touchListener, usable as a direct touch callback.
	 */
	public boolean handleTouch(View v, MotionEvent event) {
		return onTouchEvent(event);
	}

	@Override
	public void unregisterListener() {
		BBCoreController.getInstance().unregister(this);
	}

	/**
	 * type is the request code that the reply answers; value is the reply JSON and may be null.
	 */
	@Override
	public void onMessageEvent(Object object, int type, Object value) {
		switch (type) {
		case 31:

			if (value != null) {
				JSONObject mJson = (JSONObject) value;

				LogUtils.logInfo(logTag, "Groupinfo=" + mJson.toJSONString());

				// Only exeStatus "1" counts as success; any other value, or a missing one, shows
				// the failure toast and keeps the previous groupInfo.
				if ("1".equals(mJson.getString("exeStatus"))) {

					GroupInfo info = new GroupInfo();
					JSONObject groupJson = (JSONObject) mJson.get("group");
					String bgPicture = groupJson.getString("bgPicture");
					String groupId = groupJson.getString("groupId");
					String membersCount = groupJson.getString("maxCount");
					String name = groupJson.getString("name");
					String ownerId = groupJson.getString("ownerId");
					String photo = groupJson.getString("photo");
					String signature = groupJson.getString("signature");
					String status = groupJson.getString("status");

					String nickName = mJson.getString("nickName");
					String memberCnt = mJson.getString("memberCnt");
					String relationType = mJson.getString("relationType");
					// Entries are copied in order, empty strings included, so the list has the
					// same length as the array and positions line up with the members.
					Object[] usersPhoto = mJson.getJSONArray("usersPhoto").toArray();
					ArrayList<String> usersPhotos = new ArrayList<String>(usersPhoto.length);
					for(Object photos : usersPhoto) {
						if (!"".equals((String) photos)) {
						    usersPhotos.add((String) photos);
						} else {
                            usersPhotos.add("");
                        }
                    }

					info.setGName(name);
					info.setGIcon(photo);
					info.setGBgPic(bgPicture);
					info.setOwnerId(ownerId);
					info.setGId(groupId);
					info.setGSignature(signature);
					info.setGNickName(nickName);
					// Integer.parseInt throws when memberCnt or relationType is missing or not
					// numeric, so both must be present in a success reply.
					info.setMemberCount(Integer.parseInt(memberCnt));
					info.setMemberStatus(Integer.parseInt(relationType));
					info.setPreUsersPhoto(usersPhotos);

					// Other modules get the new info (78) and the name (91) before this screen
					// stores it and redraws.
					coreManager.dispatchToModules(78, info);
					coreManager.broadcast(91, name);

					groupInfo = info;
					refreshView();
				} else {
					DensityUtil.showToast(ChannelInfoActivity.this,
							"加载频道息失败!");
				}
			}
			break;
		// On failure the checkbox is set back to unchecked; on success the status becomes 1 and
		// the group is dispatched with 69. dismissProgress runs in both cases, even for a null
		// value.
		case 35:
			if(value != null) {
				JSONObject result = (JSONObject) value;
				if (!"1".equals(result.getString("exeStatus"))) {

					focusItem.getCheckBox().setChecked(false);
					DensityUtil.showToast(ChannelInfoActivity.this,
							"关注失败!");
				} else {
					// groupInfo is non-null here, because request 35 is only sent from the focus
					// listener after its null check.
					groupInfo.setMemberStatus(1);
					DensityUtil.showToast(ChannelInfoActivity.this,
							"关注成功!");
					BBCoreController.getInstance().dispatchToModules(69, groupInfo);
				}
			}
			dismissProgress();
			break;
		// On failure the checkbox is set back to checked. On success the status becomes 0,
		// anti-disturb is cleared, and code 90 is dispatched with the intent's groupId under the
		// key group_id.
		case 36:
			dismissProgress();

			if(value != null) {

				JSONObject result = (JSONObject) value;

				if (!"1".equals(result.getString("exeStatus"))) {
					focusItem.getCheckBox().setChecked(true);
					DensityUtil.showToast(ChannelInfoActivity.this,
							"取消关注失败!");
				} else {
					groupInfo.setMemberStatus(0);
					antiDisturbItem.getCheckBox().setChecked(false);
					DensityUtil.showToast(ChannelInfoActivity.this,
							"取消关注成功!");
					Map<String, String> params = new HashMap<String, String>();
					params.put("group_id", groupId);
					coreManager.dispatchToModules(90, params);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Each case that opens another screen passes groupInfo in its intent; several cases skip the
	 * tap while groupInfo is still null.
	 */
	@OnClick({ R.id.civ_channel_head, R.id.rl_channel_memeber, R.id.msi_invite_friends,
			R.id.msi_channel_code, R.id.msi_channel_nickname, R.id.msi_report_channel,
			R.id.btn_enter_channel, R.id.tv_edit, R.id.iv_back})
	public void handlerClick(View view) {
		switch(view.getId()){
			case R.id.iv_back:
				// 返回
				ActivityStackManager.getInstance().finishActivity(this);
				// The transition runs after the finish request, so the screen slides out to the
				// right.
				ChannelInfoActivity.this.overridePendingTransition(R.anim.tran_no, R.anim.tran_out_right);
				break;

			case R.id.tv_edit: {
				if (groupInfo != null) {
					Intent intent = new Intent(ChannelInfoActivity.this, GroupInfoEditActivity.class);
					// The group goes into the extras as a Parcelable built by PG from groupInfo.
					intent.putExtra("group_info", PG.convertParcelable(groupInfo));
					startIntent(intent);
				}
				break;
			}

			case R.id.rl_channel_memeber: {
				if (groupInfo != null) {
					Intent intent = new Intent(ChannelInfoActivity.this, GroupMemberActivity.class);

					intent.putExtra("group", PG.convertParcelable(groupInfo));
					// Carries the simple class name ChannelInfoActivity alongside the group.
					intent.putExtra("enter_channel", ChannelInfoActivity.this.getClass().getSimpleName());
					startIntent(intent);
				}
				break;
			}

			case R.id.tv_exit: {
				ActionSheetDialog mActionSheetDialog = new ActionSheetDialog(ChannelInfoActivity.this).builder();
				mActionSheetDialog.setCancelable(false).setCanceledOnTouchOutside(false);

				// 群主解散频道
				if (groupInfo.getMemberStatus() == 2) {
					mActionSheetDialog.setTitle("您确定解散该群吗?");
				} else {
					mActionSheetDialog.setTitle("您确定退出该群吗?");
				}
				mActionSheetDialog.addSheetItem("确认", ActionSheetDialog.SheetItemColor.Blue, new OnItemClickListener() {
					@Override
					public void onItemClick(int position) {
						Map<String, String> params = new HashMap<>();

						params.put("groupId", groupInfo.getGId());
						params.put("userIds", AppPrefs.getUserId());

						if (groupInfo.getMemberStatus() != 2) {
							coreManager.dispatchToModules(36, params);
						}
					}
				}).show();
				break;
			}

			case R.id.msi_invite_friends: {
				//邀请
				Intent intent = new Intent(ChannelInfoActivity.this, AddGroupMemberActivity.class);
				Bundle bundle = new Bundle();
				// This case has no null check and passes the group as Serializable, so before the
				// first reply the bundle holds null under group.
				bundle.putInt("grou_member", 1);
				bundle.putSerializable("group", groupInfo);
				intent.putExtras(bundle);
				startIntent(intent);
				break;
			}

			case R.id.msi_channel_code: {
				//二维码
				if (groupInfo != null) {
					Intent intent = new Intent(ChannelInfoActivity.this, GenerateQRCodeActivity.class);
					intent.putExtra("GROUP_INFO", PG.convertParcelable(groupInfo));
					startIntent(intent);
				}
				break;
			}

			case R.id.msi_channel_nickname: {
				// 群昵称
				if (groupInfo != null) {
					Intent intent = new Intent(ChannelInfoActivity.this, ChangeTextActivity.class);
					// 43 goes both into the extras and into the request code; onActivityResult
					// accepts a result only for 43.
					intent.putExtra("requestCode", 43);
					intent.putExtra("requestText", nicknameItem.showRightText().getText());
					intent.putExtra("second_parameter", groupInfo.getGId());

					startIntentForResult(intent, 43);
					ChannelInfoActivity.this.overridePendingTransition(R.anim.tran_in, R.anim.tran_no);
				}
				break;
			}

			case R.id.msi_report_channel: {
				// 举报
				if (groupInfo != null && !TextUtils.isEmpty(groupInfo.getGId())) {
					Intent intent = new Intent(this, ReportActivity.class);
					intent.putExtra("GROUP_ID", groupInfo.getGId());
					startIntent(intent);
				}
				break;
			}

			case R.id.btn_enter_channel:{
				// When the intent flag is GroupChatActivity, finishing this screen is all that
				// happens.
				if(enterFlag != null && "GroupChatActivity".equals(enterFlag)){
					ActivityStackManager.getInstance().finishActivity(this);
				}else{

					// A new chat is opened only when the session status and the network are both
					// true. Without loaded group info the method returns before the transition
					// below runs.
					boolean isAvailable = ClientSession.getInstance().getStatus();
					if(groupInfo == null)
						return;
					boolean isConnected = NetworkUtils.isNetworkAvailable();
					if(isConnected
							&& isAvailable){
						ActivityStackManager.getInstance().finishActivity(this);
						// This screen and the GroupChatActivity found in the stack are both
						// finished before a new chat starts with the current group.
						ActivityStackManager.getInstance().finishActivity((Activity) ActivityStackManager.getInstance().getActivity(GroupChatActivity.class));

						GroupInfo groupInfo = this.groupInfo;
						Intent intent = new Intent(this, GroupChatActivity.class);
						intent.putExtra("group_info", PG.convertParcelable(groupInfo));
						startIntent(intent);
					} else {
						NetworkUtils.showToast();
					}
				}
				// Reached by both branches, including the offline toast path, so the slide-out
				// transition is requested even when no screen is opened.
				overridePendingTransition(R.anim.tran_no, R.anim.tran_out_right);
				break;
			}
			default:
				break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result for request 43 with data updates the nickname text; cancelled
		// results leave it unchanged.
		if (resultCode == RESULT_OK && requestCode == 43) {
			if (data != null) {
				// 群昵称
				String requestText = data.getStringExtra("content");
				nicknameItem.showRightText().setText(requestText);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_channel_info);

		coreManager = BBCoreController.getInstance();
		groupDao = GroupManager.getInstance();
		// Has to follow setContentView, because the injector looks up the views by id.
		ButterKnife.inject(this);
		dataManager = GroupMemberManager.getInstance();

		groupId = getIntent().getStringExtra("group_id");
		enterFlag = getIntent().getStringExtra("enter_info_channelflag");

		// Without a group_id the screen shows a toast and finishes, and initViews2 is skipped, so
		// the view fields stay null.
		if(TextUtils.isEmpty(groupId)){
			DensityUtil.showToast(this,"频道信息错误");
			ActivityStackManager.getInstance().finishActivity(this);
		}else{
			initViews2();

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.logInfo(logTag, "groupId=" + groupId);

		// 刷新资料
		coreManager.dispatchToModules(31, groupId);
	}



}
