/*
 * Shows one full-screen tip at a time in a PopupWindow held in a static field; show closes any
 * earlier tip before opening a new one, and tapping the tip closes it. Each public method clears
 * its AppPrefs flag only when show returned a view. Only showGuide(Context) reads its flag first.
 * The card tips move their box to the anchor's screen position and height.
 */
package com.bridetra.bb.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridetra.res.R;

/**
 * 首次使用的提示层（全屏半透明，点一下关闭）。每个提示显示过一次后清掉 AppPrefs 里对应的标记。
 */
public class GuideHelper {

	/**
	 * Holds the popup, and with it the activity's views, until hide runs.
	 */
	private static PopupWindow tipsWindow;

	/** 切换聊天模式的提示 */
	public static void showGuide(Context context) {
		if (AppPrefs.getChatmodeTips() && show(context, R.layout.layout_tips_chatmode) != null) {
			AppPrefs.saveChatmodeTips(false);
		}
	}

	/** 频道里滑出在线列表的提示 */
	public static void showChannelGuide(Context context) {
		View tips = show(context, R.layout.layout_tips_slidmenu);
		if (tips != null) {
			// btn_ok closes the tip too, in addition to a tap anywhere on it.
			tips.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hide();
				}
			});
			AppPrefs.saveChannelTips(false);
		}
	}

	/** 麦炫卡的提示，框住 anchor */
	public static void showGuide(Activity activity, View anchor) {
		if (showCard(activity, anchor, "点这里，设置你的麦炫卡")) {
			AppPrefs.saveDisplayTips(false);
		}
	}

	/** 频道封面的提示，框住 anchor */
	public static void showCoverGuide(Activity activity, View anchor) {
		if (showCard(activity, anchor, "点这里，设置频道封面")) {
			AppPrefs.saveConverTips(false);
		}
	}

	public static void hide() {
		if (tipsWindow != null && tipsWindow.isShowing()) {
			tipsWindow.dismiss();
		}
		tipsWindow = null;
	}

	private static boolean showCard(Activity activity, View anchor, String text) {
		View tips = show(activity, R.layout.layout_tips_card);
		if (tips == null) {
			return false;
		}
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		View top = tips.findViewById(R.id.rl_top_tips);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) top.getLayoutParams();
		// Lines the card up with the anchor: an anchor at screen y 300 gives a top margin of 300.
		// rl_top_tips must sit in a FrameLayout for this cast.
		lp.topMargin = location[1];
		top.setLayoutParams(lp);
		View frame = tips.findViewById(R.id.iv_micro_frame);
		ViewGroup.LayoutParams frameLp = frame.getLayoutParams();
		// The frame takes the anchor's height, so the anchor must already be laid out.
		frameLp.height = anchor.getHeight();
		frame.setLayoutParams(frameLp);
		((TextView) tips.findViewById(R.id.iv_micro_text)).setText(text);
		return true;
	}

	/**
	 * Shows layout over the whole window of context (which must be a running activity) and returns
	 * its view, or null when there is no window to show it on.
	 */
	private static View show(Context context, int layout) {
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return null;
		}
		View parent = ((Activity) context).getWindow().getDecorView();
		// The decor view has no window token before the activity window is attached, and showing a
		// PopupWindow then would throw.
		if (parent.getWindowToken() == null) {
			return null;
		}
		hide();
		View tips = LayoutInflater.from(context).inflate(layout, null);
		tips.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hide();
			}
		});
		// Focusable, so the popup takes touches and the tap that closes it never reaches the
		// screen below.
		tipsWindow = new PopupWindow(tips, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		tipsWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
		return tips;
	}
}
