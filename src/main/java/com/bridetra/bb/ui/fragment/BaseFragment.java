/*
 * A base for the app's fragments that ties lifecycle events to two abstract hooks: initData runs
 * after creation and releaseData after destruction. Messages from the MessageListener callback are
 * forwarded to handleMessage through a Handler. Subclasses also get shortcuts for starting
 * activities, building and showing alert dialogs and action sheets, and holding one progress
 * dialog; initDialog must create that dialog before dismissDialog can close it. Each pause and
 * resume reports a page end and start to MobclickAgent under the subclass's simple name.
 */
package com.bridetra.bb.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.bridetra.bb.core.MessageListener;
import com.bridetra.bb.util.ActivityStackManager;
import com.bridetra.libs.widget.iosdialog.ActionSheet;
import com.bridetra.libs.widget.iosdialog.AlertDialogBuilder;
import com.bridetra.libs.widget.iosdialog.OnItemClickListener;
import com.bridetra.libs.widget.iosdialog.ProgressDialog;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment implements MessageListener{
	
	/**
	 * Builds the dialog without showing it. A null or empty title is skipped, so the dialog has no
	 * title, while the message and both button labels and listeners are always applied.
	 */
	private AlertDialogBuilder buildDialog(String title, String message,
			String ok, String no, 
			android.view.View.OnClickListener okListener,
			android.view.View.OnClickListener noListener) {
		AlertDialogBuilder dialog = new AlertDialogBuilder(getActivity()).build();
		if (!TextUtils.isEmpty(title)) {
			dialog.setTitle(title);
		}
		dialog.setMessage(message);
		dialog.setPositiveButton(ok, okListener);
		dialog.setNegativeButton(no, noListener);
		return dialog;
	}
	
	/**
	 * Created with no Looper argument, so it binds to the looper of the thread that constructs the
	 * fragment, and posted messages run on that thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Stays null until initDialog runs, which is why dismissDialog checks for null.
	 */
	protected ProgressDialog dialog;
	/**
	 * Overwritten by every launch method that takes a class, so only the most recent intent is
	 * kept.
	 */
	private Intent intent;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after the platform's own onCreate and before any view is created, so initData must
		// not touch views.
		initData();
	}
	
	public abstract void initData();

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseData();
	}
	
	public abstract void releaseData();
	
	protected void initDialog() {
		dialog = new ProgressDialog(getActivity()).build();
	}
	
	protected void launchIntent(Intent intent) {
		startActivity(intent);
	}
	
	protected void launchIntentForResult(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}
	
	protected void launchActivity(Class<?> aClass) {
		intent = new Intent(getActivity(), aClass);
		startActivity(intent);
	}
	
	protected void launchActivityForResult(Class<?> aClass, int requestCode) {
		intent = new Intent(getActivity(), aClass);
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void onMessage(final Object obj,final int action,final Object msgObj) {
		// hand the message over to the main thread
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				handleMessage(obj,action,msgObj);
			}
		});
	}

	public abstract void handleMessage(Object obj, int action, Object msgObj);

	protected void showDialog(String message, View.OnClickListener okListener, View.OnClickListener noListener) {
		buildDialog(null, message, "", "", okListener, noListener).show();
	}
	
	protected void showTitledDialog(String titile, String message, android.view.View.OnClickListener okListener, android.view.View.OnClickListener noListener) {
		buildDialog(titile, message, "", "", okListener, noListener).show();
	}
	
	protected void showActionSheet(
			String[] ids, OnItemClickListener click) {
		ActionSheet.show(getActivity(), ids, click);
	}
	
	protected AlertDialogBuilder createDialog(String message, View.OnClickListener okListener, View.OnClickListener noListener) {
		return buildDialog(null, message, "", "", okListener, noListener);
	}
	
	protected AlertDialogBuilder createTitledDialog(String titile, String message, android.view.View.OnClickListener okListener, android.view.View.OnClickListener noListener) {
		return buildDialog(titile, message, "", "", okListener, noListener);
	}
	
	protected void dismissDialog() {
		if(dialog!=null&&dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Page end and page start use the same name, for example FindFragment, so each onPause end
		// matches the onResume start that came before it.
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}
	
	/**
	 * 启动Activity,然后把宿主Activity交给ActivityStackManager
	 * @param intent
	 */
	protected void launchIntentAndRecord(Intent intent) {
		startActivity(intent);
		// Starts the new activity first, then passes the host activity to finishActivity on the
		// ActivityStackManager singleton.
		ActivityStackManager.getInstance().finishActivity(getActivity());
	}
	
	/**
	 * 启动Activity,然后把宿主Activity交给ActivityStackManager
	 * @param aClass
	 */
	protected void launchActivityAndRecord(Class<?> aClass) {
		intent = new Intent(getActivity(), aClass);
		startActivity(intent);
		ActivityStackManager.getInstance().finishActivity(getActivity());
	}
}
