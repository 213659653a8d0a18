/*
 * Settings screen. After onCreate inflates the layout and ButterKnife fills the fields, each
 * tappable item sends its click to handlerClick, which switches on the view id. Depending on the
 * item, it opens another screen, starts an update check, dispatches a clear event through the core
 * controller, goes back, or shows a logout sheet. Touches on the same items pass through
 * onViewTouch first. Confirming logout runs LogoutConfirmListener, which signs out of the ShareSDK
 * platforms, clears the stored user info, closes all activities, logs the application out and
 * starts the launch screen.
 */
package com.bridetra.bb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.bridetra.res.R;
import com.bridetra.bb.core.BBCoreController;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.util.AppUpdateUtils;
import com.bridetra.bb.util.VersionUtil;
import com.bridetra.bb.widget.MySpecialItemView;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.widget.iosdialog.ActionSheetDialog;
import com.bridetra.libs.widget.iosdialog.ActionSheetDialog.SheetItemColor;
import com.bridetra.res.BBApplication;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.libs.widget.iosdialog.OnItemClickListener;

public class SettingActivity extends BaseActivity {
	private String TAG = "SettingActivity";

	@InjectView(R.id.btn_right)
	TextView btn_right;
	@InjectView(R.id.msi_check_update)
	MySpecialItemView msi_check_update;
	@InjectView(R.id.msi_feedback)
	MySpecialItemView msi_feedback;
	@InjectView(R.id.tv_exit)
	TextView tv_exit;
	@InjectView(R.id.btn_back)
	TextView btn_back;
	@InjectView(R.id.title)
	TextView title;
	@InjectView(R.id.msi_clear_all_message)
	MySpecialItemView msi_clear_all_message;
	@InjectView(R.id.msi_clear_table_message)
	MySpecialItemView msi_clear_table_message;
	@InjectView(R.id.msi_number_manager)
	MySpecialItemView msi_number_manager;
	
	/**
	 * Assigned at the end of onCreate and read only by the two clear cases in handlerClick.
	 */
	private BBCoreController coreManager;

	private void initTitle() {
		title.setText(R.string.txt_setting);
	}

	private void initViews2() {
		// The right-hand text reads "v" followed by the version name, so a version name of 2.1.0
		// shows as "v2.1.0".
		msi_check_update.showRightText().setText("v"+VersionUtil.getVersionName());
		msi_check_update.showRightText().setTextColor(getResources().getColor(R.color.color_999999));
		// Only the left divider margin is non-zero.
		msi_clear_table_message.setDividerMargins(getResources().getDimensionPixelSize(R.dimen.includ_item_textview_marginleft), 0, 0, 0);
	}

	/**
	 * Signs out of Sina Weibo and QQ in ShareSDK. It is not private because the logout listener in
	 * LogoutConfirmListener calls it.
	 */
	final void removeShareAccounts(){
		Platform sina = ShareSDK.getPlatform(this, SinaWeibo.NAME);
		sina.removeAccount(true);
		Platform qq = ShareSDK.getPlatform(this, QQ.NAME);
		qq.removeAccount(true);
	}	
	
	/**
	 * Left empty: this screen registers nothing and ignores module events.
	 */
	@Override
	public void registerListener() {

	}

	@Override
	public void unregisterListener() {
		
	}
	
	@Override
	public void onMessageEvent(Object sender ,int eventId, Object eventData){
		
	}

	/**
	 * Bound to seven ids. An id outside the switch falls through with no effect.
	 */
	@OnClick({ R.id.btn_back,R.id.tv_exit,R.id.msi_check_update,R.id.msi_feedback,R.id.msi_clear_all_message,R.id.msi_clear_table_message,R.id.msi_number_manager })
	public void handlerClick(View v) {
		switch (v.getId()) {
		case R.id.tv_exit:
			// Neither back-press nor an outside touch closes the sheet. Picking its item runs the
			// logout in LogoutConfirmListener.
			new ActionSheetDialog(this)
					.builder()
					.setCancelable(false)
					.setCanceledOnTouchOutside(false)
					.addSheetItem("确认退出",
							SheetItemColor.Red,
							new LogoutConfirmListener(this)).show();
			
			break;
		case R.id.btn_back:
			ActivityStackManager.getInstance().finishActivity((Activity) this);
			break;
			
		case R.id.msi_number_manager:
			startActivity(new Intent(this,NumberManagerActivity.class));
			break;

		case R.id.msi_clear_table_message:
			// The toast shows before the dispatch, whether or not any module handles the event,
			// and the event carries null data.
			DensityUtil.showToast(this, "清除成功");
			coreManager.dispatchToModules(47, null);
			break;
			
		case R.id.msi_clear_all_message:
			DensityUtil.showToast(this, "清除成功");
			coreManager.dispatchToModules(48, null);
			break;
			
		case R.id.msi_feedback:
			startActivity(new Intent(this,FeedBackActivity.class));
			break;
		case R.id.msi_check_update:
			AppUpdateUtils.getInstance().checkUpdate(this, 0);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// Must follow setContentView, because it searches the inflated layout. It must also
		// precede initTitle and initViews2, which read the injected fields.
		ButterKnife.inject(this);
		
		initTitle();
		initViews2();
		
		coreManager = BBCoreController.getInstance();
	}

	// Touches on the setting items are handed to the activity's own touch handling.
	@OnTouch({ R.id.btn_back,R.id.tv_exit,R.id.msi_check_update,R.id.msi_feedback,R.id.msi_clear_all_message,R.id.msi_clear_table_message,R.id.msi_number_manager })
	public boolean onViewTouch(View view, MotionEvent event) {
		// Returning true consumes the touch, and Android then skips the view's own touch handling,
		// so no click reaches handlerClick. Returning false lets the click through.
		return onTouchEvent(event);
	}

	/**
	 * Static, so it keeps only the activity reference passed to its constructor.
	 */
	static class LogoutConfirmListener implements OnItemClickListener {
		final SettingActivity activity;

		LogoutConfirmListener(SettingActivity settingActivity) {
			this.activity = settingActivity;
		}

		@Override
		public void onItemClick(int n) {
			this.activity.removeShareAccounts();
			AppPrefs.clearUserInfo();
			ActivityStackManager.getInstance().finishAllActivities();
			BBApplication.getInstance().logout();
			this.activity.startActivityClassAndFinish(LaunchAcitvity.class);
		}
	}
}
