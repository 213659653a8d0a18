/*
 * Base for the app's activities. onCreate calls the subclass's registerListener, pushes the
 * activity onto ActivityStackManager and sets up a swipe gesture detector; onDestroy calls
 * unregisterListener. onMessage hands every listener callback to the subclass's onMessageEvent on
 * the UI thread. The class also wraps fragment transactions and activity starts, and tracks
 * analytics pages in onResume and onPause. Its dialog helpers share one builder.
 */
package com.bridetra.bb.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bridetra.res.R;
import com.bridetra.bb.core.MessageListener;
import com.bridetra.bb.data.MsgLogManager;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.bb.widget.LoadingDialog;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;
import com.bridetra.libs.widget.iosdialog.ActionSheet;
import com.bridetra.libs.widget.iosdialog.AlertDialogBuilder;
import com.bridetra.libs.widget.iosdialog.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends FragmentActivity implements MessageListener {

	private static final String TAG = "BaseActivity";

	/**
	 * Each fragment helper commits its own transaction at once, so two calls make two separate
	 * transactions.
	 */
	protected void replaceFragment(int containerViewId, Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment).commit();
	}

	/**
	 * The handler is created with the activity, on the looper of the thread that constructed it.
	 */
	protected Handler getChatHandler() {
		return handler;
	}

	protected void replaceFragmentWithTag(int containerViewId, Fragment fragment, String tag) {
		getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment, tag).commit();
	}

	protected void startIntent(Intent intent) {
		startActivity(intent);
	}

	protected void startIntentForResult(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}

	protected void showFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().show(fragment).commit();
	}

	protected void startActivityClass(Class<?> cls) {
		// Each start helper overwrites the shared intent field with the intent it builds.
		intent = new Intent(this, cls);
		startActivity(intent);
	}

	protected void startActivityClassForResult(Class<?> cls, int requestCode) {
		intent = new Intent(this, cls);
		startActivityForResult(intent, requestCode);
	}

	protected void addFragment(int containerViewId, Fragment fragment) {
		getSupportFragmentManager().beginTransaction().add(containerViewId, fragment).commit();
	}

	/**
	 * The new activity starts first; this one is then finished through the stack manager rather
	 * than finish().
	 */
	protected void startIntentAndFinish(Intent intent) {
		startActivity(intent);
		ActivityStackManager.getInstance().finishActivity(this);
	}

	protected void hideFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().hide(fragment).commit();
	}

	protected void startActivityClassAndFinish(Class<?> cls) {
		intent = new Intent(this, cls);
		startActivity(intent);
		ActivityStackManager.getInstance().finishActivity(this);
	}

	private GestureDetector gestureDetector;

	private Intent intent;

	public abstract void registerListener();

	/**
	 * Finishes whatever activity is on top of the stack, which need not be this one, and plays the
	 * slide-out animation. With an empty stack nothing happens.
	 */
	public void finishActivity() {
		if (ActivityStackManager.activityStack.size() > 0) {
			Activity activity = ActivityStackManager.getInstance().getTopActivity();
			ActivityStackManager.getInstance().finishActivity(activity);
			overridePendingTransition(R.anim.tran_no, R.anim.tran_out_right);
		}
	};

	public void initViews() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs inside super.onCreate, before a subclass sets its layout, so messages may
		// arrive before subclass views exist.
		registerListener();
		ActivityStackManager.getInstance().pushActivity(this);
		gestureDetector = new GestureDetector(new SwipeBackListener(this));
		initViews();
		LogUtils.logInfo(TAG, getClass().getSimpleName() + " onCreate");
	}

	protected Dialog progressDialog;
	protected LoadingDialog loadingDialog;

	private Handler handler = new Handler();

	@Override
	public void onMessage(final Object eventTarget, final int message, final Object event) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onMessageEvent(eventTarget, message, event);
			}
		});

	}

	public abstract void unregisterListener();

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The check is on the stack's top activity, not this one. When that is GroupChatActivity,
		// default handling applies; otherwise the swipe detector takes the event.
		return ActivityStackManager.getInstance().getTopActivity().getClass().equals(GroupChatActivity.class) ? super.onTouchEvent(ev) : gestureDetector.onTouchEvent(ev);
	}

	public abstract void onMessageEvent(Object eventTarget, int message, Object event);

	@Override
	protected void onDestroy() {
		// The current chat is cleared unless the stack's top activity is one of the three chat
		// screens.
		BaseActivity activity = ActivityStackManager.getInstance().getTopActivity();
		if (activity != null && !activity.getClass().equals(BBAideActivity.class) && !activity.getClass().equals(PersonalChatActivity.class) && !activity.getClass().equals(GroupChatActivity.class)) {
			MsgLogManager.getInstance().setCurrentChat("", -1);
		}
		dismissProgress();
		dismissLoading();
		super.onDestroy();
		// The listener stays registered until after super.onDestroy, at the end of teardown.
		unregisterListener();
		LogUtils.logInfo(TAG, getClass().getSimpleName() + " onDestroy");
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtils.logInfo(TAG, getClass().getSimpleName() + " onPause");
		// MainActivity is skipped here and in onResume, so page start and end calls stay paired.
		if (!getClass().getSimpleName().equals(MainActivity.class.getSimpleName())) {
			MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		}
		MobclickAgent.onPause(this);
	}

	/**
	 * Arguments are crossed: the negative text and listener go to setPositiveButton, the positive
	 * ones to setNegativeButton. A title is set only when it is non-empty.
	 */
	private AlertDialogBuilder buildDialog(String title, String content, String negative, String positive, View.OnClickListener negativeListener, View.OnClickListener positiveListener) {
		AlertDialogBuilder builder = new AlertDialogBuilder(this).build();
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		builder.setMessage(content);
		builder.setPositiveButton(negative, negativeListener);
		builder.setNegativeButton(positive, positiveListener);
		return builder;
	}

	protected void showDialog(String content, View.OnClickListener negativeListener, View.OnClickListener positiveListener) {
		// Both button labels are passed as empty strings; only the content, title and listeners
		// vary.
		buildDialog(null, content, "", "", negativeListener, positiveListener).show();
	}

	protected void showDialogWithTitle(String title, String content, View.OnClickListener negativeListener, View.OnClickListener positiveListener) {
		buildDialog(title, content, "", "", negativeListener, positiveListener).show();
	}

	/**
	 * Each call replaces loadingDialog, so dismissLoading reaches only the latest one.
	 */
	protected void showLoading(String content, boolean isShowOnBack) {
		loadingDialog = LoadingDialog.show(this, content, null, isShowOnBack);
	}

	protected void showListDialog(String[] titles, OnItemClickListener onDialogItemClickListener) {
		ActionSheet.show(this, titles, onDialogItemClickListener);
	}

	protected AlertDialogBuilder createDialog(String content, View.OnClickListener negativeListener, View.OnClickListener positiveListener) {
		return buildDialog(null, content, "", "", negativeListener, positiveListener);
	}

	protected AlertDialogBuilder createDialogWithTitle(String title, String content, View.OnClickListener negativeListener, View.OnClickListener positiveListener) {
		return buildDialog(title, content, "", "", negativeListener, positiveListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils.logInfo(TAG, getClass().getSimpleName() + " onResume");
		if (!getClass().getSimpleName().equals("MainActivity")) {
			MobclickAgent.onPageStart(this.getClass().getSimpleName());
		}
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogUtils.logInfo(TAG, getClass().getSimpleName() + " onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtils.logInfo(TAG, getClass().getSimpleName() + " onStop");
	}

	protected void showProgress() {
		// Built once at 120 dp square, not cancelled by a touch outside, and reused on later
		// calls.
		if (progressDialog == null) {
			progressDialog = new Dialog(this, R.style.AlertDialogStyle);
			LayoutInflater inflater = LayoutInflater.from(this);
			View view = inflater.inflate(R.layout.view_progressbar, null);
			progressDialog.setContentView(view);
			progressDialog.setCanceledOnTouchOutside(false);
			Window win = progressDialog.getWindow();
			WindowManager.LayoutParams lp = win.getAttributes();
			lp.width = DensityUtil.dip2px(this, 120.0F);
			lp.height = DensityUtil.dip2px(this, 120.0F);
			win.setAttributes(lp);
		}
		progressDialog.show();
	}

	protected void dismissLoading() {
		// Both dismiss helpers check isShowing, so onDestroy can call them when nothing is shown.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	protected void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

}
