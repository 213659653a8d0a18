/*
 * Stores the URL returned for requestShareUrl into presenter.shareUrl. Failures are only logged
 * and null data is ignored, so shareUrl keeps its old value, which is empty at first.
 */
package com.bridetra.bb.ui.groupchat;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.bb.net.callback.ResponseHandler;
import com.bridetra.libs.util.LogUtils;
import com.android.volley.VolleyError;

class ShareUrlCallback extends ResponseHandler {
	final GroupChatPresenter presenter;

	ShareUrlCallback(GroupChatPresenter presenter) {
		this.presenter = presenter;
	}


	@Override
	public void onError(VolleyError error) {
		LogUtils.logInfo("GroupChatPresenter", "error :" + error.getMessage());
	}

	@Override
	public void onSuccess(Object data) {
		if (data != null) {
			JSONObject dataJson = (JSONObject) data;
			// A reply with no url key stores null, which the share options treat like empty.
			presenter.shareUrl = dataJson.getString("url");
		}
	}

}
