/*
 * Hosts the four-tab main screen. onCreate binds the views, auto-logs in from saved preferences
 * unless the intent says not to, collects the four tab fragments and selects the hall tab, then
 * dispatches several requests to BBCoreController. Tab clicks reach onSelected, which switches the
 * visible fragment through showFragment. Controller messages reach onMessageEvent, which handles
 * the login result, a forced-offline notice and the unread-message badge. registerListener and
 * unregisterListener attach this activity to the controller and detach it.
 */
package com.bridetra.bb.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.res.BBApplication;
import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.ui.fragment.MessageFragment;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.AppUpdateUtils;
import com.bridetra.bb.util.DateUtils;
import com.bridetra.bb.widget.myradio.MyRadioButton;
import com.bridetra.bb.widget.myradio.MyRadioGroup;
import com.bridetra.bb.widget.myradio.OnRadioSelectedListener;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity implements OnRadioSelectedListener {

	private static final String TAG = "MainActivity";
	/**
	 * Indexed by tab: 0 hall, 1 find, 2 message, 3 personal. initFragments fills it, and
	 * showFragment and onSelected rely on that order.
	 */
	Fragment[] fragments;
	@InjectView(R.id.main_base_bt)
	MyRadioGroup myRG;

	@InjectView(R.id.rb_hall)
	MyRadioButton rb_hall;

	@InjectView(R.id.rb_message)
	MyRadioButton rb_message;

	private long lastPauseTime;

	/**
	 * Kept as a field so onMessageEvent can check whether a notice is already on screen;
	 * showOfflineNotice replaces it with a new dialog each time it runs.
	 */
	Dialog offlineDialog;

	// 目标id
	public static final String TARGET_ID_EXTRA = "TARGETID";

	/**
	 * onCreate skips autoLogin when the intent's LOGIN_KEY_EXTRA equals 100; any other value, or
	 * no extra (read as 0), triggers it.
	 */
	public final static int LOGIN_KEY_VALUE = 100;

	public final static String LOGIN_KEY_EXTRA = "login_key";

	private BBCoreController coreManager;

	private long exitTime = 0;

	/**
	 * Builds the forced-offline dialog but does not show it, so the caller must call show().
	 * Confirming signs out of Sina Weibo and QQ, clears the stored user info, finishes every
	 * activity on the stack, logs out the application and opens LoginActivity.
	 */
	private void showOfflineNotice(String loginTime) {
		View views = View.inflate(MainActivity.this, R.layout.view_offline_notice, null);
		TextView tvNotice = (TextView) views.findViewById(R.id.tv_notice);
		TextView tv_cancel = (TextView) views.findViewById(R.id.tv_cancel);
		tvNotice.setText("您的账号于" + loginTime + "在其他手机登录，如果非本人操作请及时修改密码。");
		tv_cancel.setText("确认");
		// 强制下线
		offlineDialog = new Dialog(MainActivity.this, R.style.MyAlertDialogStyle);
		offlineDialog.setContentView(views);
		tv_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				offlineDialog.dismiss();
				ShareSDK.getPlatform(MainActivity.this, SinaWeibo.NAME).removeAccount(true);
				ShareSDK.getPlatform(MainActivity.this, QQ.NAME).removeAccount(true);
				AppPrefs.clearUserInfo();
				ActivityStackManager.getInstance().finishAllActivities();
				BBApplication.getInstance().logout();
				startActivityClassAndFinish(LoginActivity.class);
			}
		});
	}

	@Override
	public void finishActivity() {
	}

	/**
	 * 更新消息角标
	 * 
	 * @param count
	 */
	private void updateMessageBadge(int count) {
		// A count of zero or less hides the badge instead of showing a number.
		if (count > 0) {
			rb_message.setBadgeCount(true, count);
		} else {
			rb_message.setBadgeCount(false, 0);
		}
	}

	/**
	 * Rebuilds the login parameters from the stored login way ("0" phone and password, "1" QQ, "2"
	 * Weibo) and dispatches them under id 21. For QQ or Weibo without a valid platform session, it
	 * opens LoginActivity instead and dispatches nothing. Any other way value still dispatches,
	 * with an empty map.
	 */
	private void autoLogin() {
		String way = AppPrefs.getLoginWay();
		Map<String, Object> map = new HashMap<String, Object>();
		if (way.equals("0")) {
			// 手机号登录
			map.put("token_id", AppPrefs.getUserId());
			map.put("password", AppPrefs.getPassword());
			map.put("way", "0");
		} else if (way.equals("1")) {
			// QQ登录
			Platform qqPlatform = ShareSDK.getPlatform(this, QQ.NAME);
			if (!qqPlatform.isValid()) {
				startActivityClassAndFinish(LoginActivity.class);
				return;
			}
			// Third-party logins send the platform's user id as token_id, with an empty password.
			map.put("token_id", qqPlatform.getDb().getUserId());
			map.put("password", "");
			map.put("way", "1");
		} else if (way.equals("2")) {
			// 微博登录
			Platform weiboPlatform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
			if (!weiboPlatform.isValid()) {
				startActivityClassAndFinish(LoginActivity.class);
				return;
			}
			map.put("token_id", weiboPlatform.getDb().getUserId());
			map.put("password", "");
			map.put("way", "2");
		}
		BBCoreController.getInstance().dispatchToModules(21, map);
	}

	private void initFragments() {
		fragments = new Fragment[4];
		fragments[0] = getSupportFragmentManager().findFragmentById(R.id.fragment_hall);
		fragments[1] = getSupportFragmentManager().findFragmentById(R.id.fragment_find);
		fragments[2] = getSupportFragmentManager().findFragmentById(R.id.fragment_message);
		fragments[3] = getSupportFragmentManager().findFragmentById(R.id.fragment_personal);
	}

	@Override
	public void registerListener() {
		BBCoreController.getInstance().register(this);
	}

	/**
	 * Hides all four fragments and shows one of them in a single transaction. position must be 0
	 * to 3, or the array index fails.
	 */
	public void showFragment(int position) {
		getSupportFragmentManager().beginTransaction().hide(fragments[0]).hide(fragments[1])
				.hide(fragments[2]).hide(fragments[3]).show(fragments[position]).commit();
	}

	@Override
	public void unregisterListener() {
		BBCoreController.getInstance().unregister(this);
	}

	@Override
	public void onSelected(int id) {
		switch (id) {

		case R.id.rb_hall:
			if (rb_hall.isChecked()) {
				// The broadcast goes out only when the hall button reports checked, and the
				// fragment switch follows either way.
				coreManager.broadcast(213, null);
			}
			showFragment(0);
			break;
		case R.id.rb_find:
			showFragment(1);
			break;
		case R.id.rb_message:
			showFragment(2);
			break;
		case R.id.rb_personal:
			showFragment(3);
			break;
		default:
			break;
		}
	}

	@Override
	public void onMessageEvent(Object sender, int messageId, Object messageContent) {
		switch (messageId) {
		case 21:
			// 登陆结果
			if (messageContent != null) {
				JSONObject myinfoParse = (JSONObject) messageContent;
				LogUtils.logInfo(TAG, myinfoParse.toJSONString());
				if ("1".equals(myinfoParse.getString("exeStatus"))) {
					// 登陆成功
					LogUtils.logDebug(TAG, "自动登陆成功");
					BBApplication.getInstance().loadUser(myinfoParse.getString("user"));
					BBApplication.getInstance().setCurrentId(myinfoParse.getString("way"));
					AppPrefs.saveLoginWay(myinfoParse.getString("way"));
					BBCoreController.getInstance().broadcast(70, null);
				} else if ("0".equals(myinfoParse.getString("exeStatus"))) {
					// 自动登陆过期
					startActivityClassAndFinish(LoginActivity.class);
				}
			}
			break;
		case 92:
			String loginTime = null;
			if (messageContent != null) {
				JSONObject jObj = (JSONObject) messageContent;
				loginTime = jObj.getString("dateTime");
			}

			// A new notice is built only when none is showing, so repeated 92 messages don't stack
			// dialogs. A missing or empty dateTime falls back to the current time.
			if (offlineDialog == null || !offlineDialog.isShowing()) {
				showOfflineNotice(TextUtils.isEmpty(loginTime) ? DateUtils.formatNow() : loginTime);
				offlineDialog.show();
			}
			break;
		case 207:
			int msgCount = 0;
			if (messageContent != null) {
				// The content must be an Integer; null counts as zero, which hides the badge.
				msgCount = (Integer) messageContent;
			}
			updateMessageBadge(msgCount);
			LogUtils.logInfo(TAG, "msgCount=" + msgCount);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		coreManager = BBCoreController.getInstance();
		ButterKnife.inject(this);
		if (LOGIN_KEY_VALUE != getIntent().getIntExtra(LOGIN_KEY_EXTRA, 0)) {
			autoLogin();
		}
		initFragments();
		// Restores the last saved unread count before any 207 message arrives.
		updateMessageBadge(AppPrefs.getMsgCount());
		myRG.setListener(this);
		myRG.selectButton(R.id.rb_hall);

		Intent intent = getIntent();
		// A TARGETID extra such as "2" switches to the message fragment. The value must be a
		// numeric string from 0 to 3, since Integer.valueOf throws on anything non-numeric.
		if (null != intent && !TextUtils.isEmpty(intent.getStringExtra(TARGET_ID_EXTRA))) {
			showFragment(Integer.valueOf(intent.getStringExtra(TARGET_ID_EXTRA)).intValue());
		}
		coreManager.dispatchToModules(41, null);
		coreManager.dispatchToModules(32, null);
		coreManager.dispatchToModules(20, AppPrefs.getUserId());
		AppUpdateUtils.getInstance().checkUpdate(MainActivity.this, 1);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// State is intentionally not saved.
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			BBApplication.getInstance().sendActivityToBack(MainActivity.this);
			break;
		default:
			break;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the message fragment's network error view only while that fragment is visible.
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_message).isVisible()) {
			((MessageFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_message))
					.updateNetworkErrorView();
		}
	}
}
