/*
 * Shows a short toast centred on screen, using a custom layout whose success text view holds the
 * given message. It takes its Context from the application singleton, so callers need none. The
 * toast is returned after show() so the caller can keep a handle to it, for example to cancel it.
 */
package com.bridetra.bb.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridetra.res.BBApplication;
import com.bridetra.res.R;

public class ToastUtil {
	/**
	 * @MethodName: showSuccessToast
	 * @Description: 显示正确消息显示toast
	 * @param tips
	 * @return Toast
	 */
	public static Toast showSuccessToast(String tips) {
		Context context = BBApplication.getInstance().getApplicationContext();
		Toast toast = new Toast(context);
		// 获取自定义布局文件layout_toast_report.xml的视图
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, since the toast supplies its own window for the view.
		View mv = inflater.inflate(R.layout.layout_toast_report, null);
		// 设置显示文字
		TextView tvTips = (TextView) mv.findViewById(R.id.tv_success);
		tvTips.setText(tips);
		toast.setDuration(Toast.LENGTH_SHORT);// 设置显示时长
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(mv);// 添加视图文件
		toast.show();
		return toast;
	}
}
