/*
 * Lists the stored friend verification requests, lets the user accept, reject or open each one,
 * and offers a popup that asks for all of them to be cleared. onCreate loads the requests from the
 * DAO into an adapter, marks the current chat in MsgLogManager and dispatches event 49. Later
 * changes arrive through onMessageEvent while the activity is registered with BBCoreController.
 * Accepting a request stores it in pendingVerify, and the reply event 102 reads it back to build a
 * Contact and a MsgLog and then open ChangeTextActivity. Back, finish and destroy each reset the
 * current chat to "" and -1.
 */
package com.bridetra.bb.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.res.R;
import com.bridetra.bb.data.dao.DaoFactory;
import com.bridetra.bb.data.dao.contract.FriendVerifyDao;
import com.bridetra.bb.data.model.Contact;
import com.bridetra.bb.data.model.FriendVerify;
import com.bridetra.bb.data.model.MsgLog;
import com.bridetra.bb.ui.adapter.FriendVerifyCallback;
import com.bridetra.bb.ui.adapter.FriendsVerifyAdapter;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.DrawableUtil;
import com.bridetra.bb.util.ViewAnimator;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.data.MsgLogManager;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing the callback lets the adapter report row actions to onFriendVerifyAction.
 */
public class FriendsVerifyActivity extends BaseActivity implements
		FriendVerifyCallback {

	// 好友请求列表
	@InjectView(R.id.title)
	TextView title;
	@InjectView(R.id.view_title)
	View view_title;

	@InjectView(R.id.btn_right)
	TextView btn_right;

	private PopupWindow popupWindow;

	@InjectView(R.id.lv_request)
	ListView lv_request;
	@InjectView(R.id.btn_back)
	TextView btn_back;
	private View headerView;

	private List<FriendVerify> friendVerifies;
	FriendsVerifyAdapter adapter;

	private Window window;
	private View popupView;

	private FriendVerifyDao verifyStore;

	/**
	 * Set only by an accept in onFriendVerifyAction and read by the reply event 102, so it holds
	 * the most recently accepted request.
	 */
	private FriendVerify pendingVerify;// 添加好友的请求

	BBCoreController eventCenter;

	public static final String TAG = "FriendsVerifyActivity";

	private static final String DEBUG_TAG = TAG;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_request);
		headerView = View.inflate(this, R.layout.fragment_contacts_head, null);
		TextView head = (TextView) headerView.findViewById(R.id.head);
		// Injection must run before initPopupMenu and initFriendList, because both use the
		// injected title, btn_right and lv_request.
		ButterKnife.inject(this);
		head.setHeight((int) getResources().getDimension(R.dimen.includ_title));
		initPopupMenu();
		initFriendList();
		eventCenter = BBCoreController.getInstance();
		/**
		 * 跳转到该界面,需将当前聊天的对象设置为MsgLogManager的全局变量,退出时清空
		 */
		MsgLogManager.getInstance().setCurrentChat("999999", 3);
		// The map carries the same id and value under keys 2 and 1 as the setCurrentChat call
		// above, and the map built for event 46 uses the same pair.
		SparseArray<Object> m = new SparseArray<Object>();
		m.put(2, "999999");
		m.put(1, 3);
		eventCenter.dispatchToModules(49, m);
	}

	private void initFriendList() {
		title.setText("好友请求");
		btn_right.setCompoundDrawables(
				DrawableUtil.getDrawable(R.drawable.selector_iv_more), null, null, null);
		// This empty list is replaced at once by the DAO result on the next line.
		friendVerifies = new ArrayList<FriendVerify>();
		verifyStore = DaoFactory.getFriendVerifyDao();
		friendVerifies = verifyStore.getAllVerifies();
		adapter = new FriendsVerifyAdapter(this, 0, friendVerifies);
		adapter.setListener(this);
		// The header is added before setAdapter, because older Android versions reject
		// addHeaderView once an adapter is set.
		lv_request.addHeaderView(headerView);
		lv_request.setAdapter(adapter);
	}

	private void initPopupMenu() {
		window = getWindow();
		popupView = View.inflate(this, R.layout.popupview_add, null);
		TextView tv_addfriend = (TextView) popupView
				.findViewById(R.id.tv_addfriend);
		TextView tv_scan = (TextView) popupView.findViewById(R.id.tv_scan);
		TextView tv_gap = (TextView) popupView.findViewById(R.id.tv_gap);
		tv_addfriend.setText("\t\t\t\t清\t\t空\t\t\t\t");
		tv_scan.setVisibility(View.GONE);
		tv_gap.setVisibility(View.GONE);
		tv_addfriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hidePopupMenu();
				// With an empty or null list, only a toast is shown and event 81 is not
				// dispatched.
				List<FriendVerify> requests = adapter.getFriendVerifies();
				if (requests == null || requests.size() == 0) {
					DensityUtil.showToast(FriendsVerifyActivity.this,
							"当前没有好友验证信息");
					return;
				}
				// 请求清空好友验证信息
				eventCenter.dispatchToModules(81, null);
			}
		});
	}

	private void showPopupMenu() {
		// A new window is built on each show, without focus, so outside touches are not handled by
		// the popup itself; the touch handlers below dismiss it instead.
		popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, false);
		int offsetX = DensityUtil.dip2px(this, 10.0F);
		// The content view's top gives the status bar height, so the popup sits just below
		// view_title, 10dp from the right edge.
		int statusBarHeight = window.findViewById(Window.ID_ANDROID_CONTENT)
				.getTop();
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.showAtLocation(view_title, Gravity.RIGHT | Gravity.TOP,
				offsetX, statusBarHeight + view_title.getHeight());
		ViewAnimator.zoomIn(popupView, 100L, 0L);
	}

	/**
	 * This can be called safely when the popup was never created or is already hidden.
	 */
	final void hidePopupMenu() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@OnClick({ R.id.btn_back, R.id.btn_right, R.id.view_title })
	public void handleClick(View view) {
		// A click on view_title matches no case and does nothing here; its touch listener closes
		// the popup.
		switch (view.getId()) {
		case R.id.btn_back:
			ActivityStackManager.getInstance().finishTopActivity();
			break;
		case R.id.btn_right:
			// The right button toggles the popup.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			} else {
				showPopupMenu();
			}
			break;
		}
	}

	@OnTouch({ R.id.lv_request, R.id.view_title })
	public boolean onTouch(View v, MotionEvent event) {// 如果点击了popupWindow的外部，popupWindow也会消失
		hidePopupMenu();
		// onTouchEvent hides the popup again and returns the activity's result.
		return onTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {// 如果点击了popupWindow的外部，popupWindow也会消失
		hidePopupMenu();
		return super.onTouchEvent(event);
	}

	@Override
	public void registerListener() {
		BBCoreController.getInstance().register(this);
	}

	@Override
	public void unregisterListener() {
		BBCoreController.getInstance().unregister(this);
	}

	@Override
	public void onMessageEvent(Object object, int type, Object data) {
		switch (type) {
		// The data is a Boolean, and only true clears the adapter and dispatches event 46.
		case 82:
			if (data != null) {
				boolean isSuccess = (Boolean) data;
				if (isSuccess) {
					adapter.clear();
					SparseArray<Object> m = new SparseArray<Object>();
					m.put(2, "999999");
					m.put(1, 3);
					eventCenter.dispatchToModules(46, m);
				} else {
					LogUtils.logInfo(DEBUG_TAG, "数据库操作失败");
				}
			}
			break;
		// 收到新的好友验证信息
		case 76:
			if (data != null) {
				FriendVerify verify = (FriendVerify) data;
				LogUtils.logInfo(DEBUG_TAG, verify.getMsg_content());
				// 添加到列表中
				friendVerifies.add(0, verify);
				adapter.notifyDataSetChanged();
				lv_request.setSelection(0);
			}
			break;
		// 更新好友验证信息中的昵称和头像
		case 72:
			if (data != null) {
				FriendVerify verify = (FriendVerify) data;
				LogUtils.logInfo(DEBUG_TAG, verify.getContact_nick_name());
				// 更新消息列表
				for (FriendVerify newfl : adapter.getFriendVerifies()) {
					if (newfl.getContact_number().equals(
							verify.getContact_number())) {
						newfl.setContact_nick_name(verify
								.getContact_nick_name());
						newfl.setContact_portrait_uri(verify
								.getContact_portrait_uri());
					}
				}
				adapter.notifyDataSetChanged();
			}
			break;
		// 发送添加好友请求的回调
		case 102:
			if (data != null) {
				JSONObject returnObj = (JSONObject) data;
				LogUtils.logInfo(DEBUG_TAG, returnObj.toJSONString());
				String time;
				// The reply is used only when its JSON text contains "exeStatus"; any other reply
				// does nothing.
				if (returnObj.toJSONString().contains("exeStatus")) {
					time = returnObj.getString("time");
					String exeStatus = returnObj.getString("exeStatus");
					// exeStatus "1" means added; otherwise errCode "206" shows the already-friends
					// toast, and any other error shows errMsg.
					if ("1".equals(exeStatus)) {
						DensityUtil.showToast(this, "添加成功!");
						Contact contact = new Contact();
						// A gender string that is not numeric makes Integer.valueOf throw
						// NumberFormatException.
						contact.setSex(Integer.valueOf(pendingVerify
								.getContact_gender()));
						contact.setNickName(pendingVerify
								.getContact_nick_name());
						contact.setUserId(pendingVerify.getContact_number());
						contact.setBgPicture(pendingVerify.getContact_bg_uri());
						contact.setPhoto(pendingVerify.getContact_portrait_uri());
						contact.setSignature(pendingVerify.getContact_signture());
						// The new contact goes out as event 74, and the MsgLog, stamped with the
						// reply's time, goes out as event 64.
						eventCenter.dispatchToModules(74, contact);
						MsgLog msgLog = new MsgLog();
						msgLog.setMsgType(5);
						msgLog.setMsgTime(time);
						msgLog.setChatMode(0);
						msgLog.setContact(contact);
						msgLog.setMsgContent("你和"
								+ pendingVerify.getContact_nick_name()
								+ "成为好友了,赶快开始聊天吧");
						msgLog.setMsgCount(1);
						msgLog.setMsgDuration(0);
						msgLog.setMsgNumber(pendingVerify.getContact_number());
						msgLog.setMsgStatus(4);
						msgLog.setSendNumber(pendingVerify.getContact_number());
						eventCenter.dispatchToModules(64, msgLog);
						/**
						 * 跳转到文字修改界面
						 */
						Intent intent = new Intent(
								FriendsVerifyActivity.this,
								ChangeTextActivity.class);
						// The same code, 86, is passed both as an extra and as the request code.
						intent.putExtra("requestCode", 86);
						intent.putExtra("second_parameter",
								pendingVerify.getContact_number());
						intent.putExtra("requestText",
								pendingVerify.getContact_nick_name());
						startIntentForResult(intent, 86);
						overridePendingTransition(R.anim.tran_in,
								R.anim.tran_no);
					} else if ("206".equals(returnObj.getString("errCode"))) {
						DensityUtil.showToast(this, "已经是好友了!");
					} else {
						DensityUtil.showToast(this, returnObj.getString("errMsg"));
					}
				}
			}
			break;
		}
	}

	// 点击当前item（比如联系人）的回调
	@Override
	public void onFriendVerifyAction(FriendVerify fV, int type) {
		switch (type) {
		case 1:
			// The status is set in memory before exists is checked, so it stays set even when
			// exists returns false.
			fV.setMsg_status("1");
			if (verifyStore.exists(fV)) {
				// 将pendingVerify置为当前已经接受好友请求的对象
				this.pendingVerify = fV;
				// 更新消息列表
				adapter.notifyDataSetChanged();
				// 发起添加好友的请求
				Map<String, Object> addFriend = new HashMap<String, Object>();
				// friends_id carries the logged-in user and user_id carries the requester.
				addFriend.put("friends_id", AppPrefs.getUserId());
				addFriend.put("user_id", fV.getContact_number());
				eventCenter.dispatchToModules(102, addFriend);
			} else {// 数据库更新异常
				LogUtils.logInfo(DEBUG_TAG, "数据库更新异常");
			}
			break;
		case 2:
			fV.setMsg_status("2");
			if (verifyStore.exists(fV)) {
				adapter.notifyDataSetChanged();
			} else {// 数据库更新异常
				LogUtils.logInfo(DEBUG_TAG, "数据库更新异常");
			}
			break;
		// Type 3 only opens the requester's profile, passing TAG as the origin, and changes no
		// status.
		case 3:
			Intent intent = new Intent(FriendsVerifyActivity.this,
					OppositeInfoActivity.class);
			intent.putExtra("OBJ_ID", fV.getContact_number());
			intent.putExtra("IS_FROM", TAG);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// The current chat is reset here, in finishActivity and in onDestroy, so every exit path
		// clears it.
		MsgLogManager.getInstance().setCurrentChat("", -1);
		super.onBackPressed();
	}

	@Override
	public void finishActivity() {
		/**
		 * 退出时清空全局Chat状态
		 */
		MsgLogManager.getInstance().setCurrentChat("", -1);
		super.finishActivity();
	}
	
	@Override
	protected void onDestroy() {
		// The popup is dismissed before the window goes away, which avoids a leaked-window error.
		hidePopupMenu();
		MsgLogManager.getInstance().setCurrentChat("", -1);
		super.onDestroy();
	}

}
