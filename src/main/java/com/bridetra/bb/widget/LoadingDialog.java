package com.bridetra.bb.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.bridetra.res.R;

/**
 * 自定义布局的对话框：加载中、分享列表、两个按钮的提示
 */
public class LoadingDialog extends Dialog {

	private View contentView;

	public LoadingDialog(Context context, int layoutRes) {
		super(context, R.style.AlertDialogStyle);
		contentView = LayoutInflater.from(context).inflate(layoutRes, null);
		setContentView(contentView);
	}

	public View getContentView() {
		return contentView;
	}

	/**
	 * 加载中：显示 text，cancelOnBack 为 true 时返回键可取消
	 */
	public static LoadingDialog show(Context context, String text,
			DialogInterface.OnCancelListener cancelListener, boolean cancelOnBack) {
		LoadingDialog dialog = new LoadingDialog(context, R.layout.layout_dialog_loading);
		((TextView) dialog.contentView.findViewById(R.id.tv_loading_dialog_content)).setText(text);
		dialog.setCancelable(cancelOnBack);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}

	/**
	 * 底部列表（分享）：bottomOffset 像素高出屏幕底边，点一项先回调再关闭，取消按钮关闭
	 */
	public static LoadingDialog show(Context context, BaseAdapter adapter,
			final AdapterView.OnItemClickListener listener, int bottomOffset, boolean cancelable) {
		final LoadingDialog dialog = new LoadingDialog(context, R.layout.layout_dialog_share);
		GridView grid = (GridView) dialog.contentView.findViewById(R.id.gv_share_list);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(parent, view, position, id);
				dialog.dismiss();
			}
		});
		dialog.contentView.findViewById(R.id.btn_cancle).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelable);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.y = bottomOffset;
		window.setAttributes(lp);
		dialog.show();
		return dialog;
	}

	/**
	 * 提示：msg 与左右两个按钮，按钮先回调（可为 null）再关闭对话框
	 */
	public static LoadingDialog show(Context context, String msg, String leftText,
			View.OnClickListener leftListener, String rightText,
			View.OnClickListener rightListener, boolean cancelable) {
		LoadingDialog dialog = new LoadingDialog(context, R.layout.layout_dialog_prompt);
		((TextView) dialog.contentView.findViewById(R.id.tv_prompt)).setText(msg);
		dialog.bindButton(R.id.tv_left_btn, leftText, leftListener);
		dialog.bindButton(R.id.tv_right_btn, rightText, rightListener);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelable);
		dialog.show();
		return dialog;
	}

	private void bindButton(int id, String text, final View.OnClickListener listener) {
		TextView button = (TextView) contentView.findViewById(id);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				dismiss();
			}
		});
	}
}
