/*
 * Receives share SDK results and hands each one to a runnable posted on the presenter's main
 * handler, so the view is touched only from the main thread. onError also tries to pull a numeric
 * code out of the exception message for ShareErrorRunnable.
 */
package com.bridetra.bb.ui.groupchat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

class ShareListener implements PlatformActionListener {
	final GroupChatPresenter presenter;

	ShareListener(GroupChatPresenter grouppresenter) {
		this.presenter = grouppresenter;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		presenter.mainHandler.post(new ShareCancelRunnable(this));
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> result) {
		presenter.mainHandler.post(new ShareSuccessRunnable(this, platform));
	}

	@Override
	public void onError(Platform platform, int action, Throwable error) {
		error.printStackTrace();
		int errorCode = 0;
		String exceptionMessage = error.getMessage();
		// the message may be missing or not JSON, e.g. when the client app is not installed
		if (exceptionMessage != null) {
			try {
				// Strips backslashes and the quotes around an embedded object. For example,
				// {"error":"{\"error_code\":20019}"} becomes {"error":{"error_code":20019}}, so
				// "error" parses as an object.
				exceptionMessage = exceptionMessage.replace("\\", "").replace("\"{", "{")
						.replace("}\"", "}");
				com.alibaba.fastjson.JSONObject exceptionJson = com.alibaba.fastjson.JSONObject
						.parseObject(exceptionMessage);
				com.alibaba.fastjson.JSONObject errors = (com.alibaba.fastjson.JSONObject) exceptionJson
						.get("error");

				errorCode = errors.getInteger("error_code");
			} catch (RuntimeException parseError) {
				errorCode = 0;
			}
		}
		presenter.mainHandler.post(new ShareErrorRunnable(this, error, errorCode));
	}

}
