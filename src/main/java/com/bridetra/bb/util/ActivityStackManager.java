/*
 * Keeps a process-wide record of open BaseActivity screens in a static stack and finishes them
 * singly, by class, all but one class, or all together. pushActivity appends each new screen, so
 * the last element is the top. The finish methods call Activity.finish and drop the entry, so the
 * stack follows what is still open. exitApp chains these: it records the exit with the analytics
 * agent, finishes every tracked screen, asks the system to kill the package's background processes
 * and ends the JVM.
 */
package com.bridetra.bb.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.bridetra.bb.ui.activity.BaseActivity;
import com.bridetra.libs.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Activity管理类
 * @ClassName:ActivityStackManager
 */
public class ActivityStackManager {

	/**
	 * 栈结构，最后一个放在栈顶
	 */
	public static Stack<BaseActivity> activityStack;

	private static ActivityStackManager instance;

	/**
	 * 没有外部构造器
	 */
	private ActivityStackManager() {
	}

	/**
	 * singleton模式，获取该工具类实例
	 */
	public static ActivityStackManager getInstance() {
		// Created on first call; the instance holds no fields, so every instance method works on
		// the shared static stack.
		if (instance == null) {
			instance = new ActivityStackManager();
		}
		return instance;
	}
	/**
	 * 
	 * launchApp:运行一个app程序. <br/> 
	 *
	 * @param packageName 包名
	 */
	public static void launchApp(Context context,String  packageName){
		 
	    // Builds a MAIN/LAUNCHER intent limited to the package; getPackageInfo runs first, so a
	    // package that is not installed throws NameNotFoundException before any query and is only
	    // logged.
	    PackageManager pm = context.getPackageManager();
	    PackageInfo pi;
	    try {
	      pi = pm.getPackageInfo(packageName, 0);
	      Intent intent = new Intent(Intent.ACTION_MAIN,null);
	      intent.addCategory(Intent.CATEGORY_LAUNCHER);
	      intent.setPackage(pi.packageName);
	      List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);

	      // 取第一个启动Activity
	      Iterator<ResolveInfo> it = apps.iterator();
	      // With several launcher activities the first resolved one is used; an empty list starts
	      // nothing and logs nothing.
	      ResolveInfo ri = it.hasNext() ? it.next() : null;
	      if (ri != null) {
	        String className = ri.activityInfo.name;
	        intent.setComponent(new ComponentName(packageName, className));
	        context.startActivity(intent);
	      }
	    } catch (PackageManager.NameNotFoundException e) {
	      LogUtils.logError("startActivity", e.getMessage());
	    }
	}
	 

	/**
	 * 通过Class获取activity实例
	 */
	public BaseActivity getActivity(Class<?> cls) {
		// Scans from the bottom, so among several instances the oldest is returned; only the exact
		// class matches, not subclasses. The stack only exists after pushActivity has run once.
		for (BaseActivity activity : activityStack) {
			if (activity.getClass().equals(cls)) {
				return activity;
			}
		}
		return null;
	}

	/**
	 * 结束指定的Activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	/**
	 * 经典退出方式
	 */
	public void exitApp(Context context) {
		// Any exception on the way still ends in System.exit(0), so the process terminates either
		// way.
		try {
			MobclickAgent.onKillProcess(context);// 用户统计的退出保存方法
			finishAllActivities();
			ActivityManager activityMgr = (ActivityManager) context
					.getSystemService(Activity.ACTIVITY_SERVICE);
			activityMgr.killBackgroundProcesses(context.getPackageName());
			System.exit(0);
		} catch (Exception e) {
			System.exit(0);
		}
	}

	/**
	 * 添加Activity 到堆栈
	 */
	public void pushActivity(BaseActivity activity) {
		if (activityStack == null) {
			activityStack = new Stack<BaseActivity>();
		}
		activityStack.add(activity);
	}

	/**
	 * 获取当前Activity（堆栈中最顶层的Activity ）
	 */

	public BaseActivity getTopActivity() {
		if (activityStack != null && !activityStack.isEmpty()) {
			return activityStack.lastElement();
		} else
			return null;
	}

	/**
	 * 结束指定类名的Activity
	 */
	public void finishActivityByClass(Class<?> cls) {

		BaseActivity activity = null;
		for (BaseActivity baseActivity : activityStack) {
			if (baseActivity.getClass().equals(cls)) {
				activity = baseActivity;
				break;
			}
		}
		if (activity != null) {
			finishActivity(activity);
		}

	}

	/**
	 * 结束当前Activity（堆栈中最顶层的Activity ）
	 */
	public void finishTopActivity() {
		BaseActivity activity = activityStack.lastElement();
		finishActivity(activity);
	}

	/**
	 * 结束除指定类之外的Activity
	 */
	public void finishOtherActivities(Class<?> cls) {
		// 遍历副本，finishActivity会从栈中移除
		for (BaseActivity activity : new ArrayList<BaseActivity>(activityStack)) {
			// Iterating the live stack while finishActivity removes entries would throw
			// ConcurrentModificationException; every instance of another class is finished.
			if (!activity.getClass().equals(cls))
				finishActivity(activity);
		}

	}

	/**
	 * 结束所有Activity
	 */
	public void finishAllActivities() {
		// Calls finish directly rather than finishActivity, so the stack is not changed inside the
		// loop and the cached size stays valid; clear() empties it afterwards.
		for (int i = 0, size = activityStack.size(); i < size; i++) {
			if (activityStack.get(i) != null) {
				activityStack.get(i).finish();
			}
		}
		activityStack.clear();
	}

}
