/*
 * Handles the SIP address reply for requestSipInfo. With data, it saves the level-one address as
 * master and the level-two address as slever in AppPrefs, and it puts the room id into SipSession
 * for the later type-4 dispatch. An error or null data only dismisses the view's dialog, and the
 * success path leaves the dialog open.
 */
package com.bridetra.bb.ui.groupchat;

import com.bridetra.bb.data.model.SIPInfo;
import com.bridetra.bb.net.handler.SipUrlResponseHandler;
import com.bridetra.bb.sip.SipSession;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.libs.util.LogUtils;
import com.android.volley.VolleyError;

class SipInfoCallback extends SipUrlResponseHandler {
	final GroupChatPresenter presenter;

	SipInfoCallback(GroupChatPresenter groupChatPresenter) {
		this.presenter = groupChatPresenter;
	}


	@Override
	public void onError(VolleyError error) {
		LogUtils.logError("GroupChatPresenter", "REQ SIP URL ERROR");
		presenter.view.dismissDialog();
	}

	@Override
	public void onSuccess(Object data) {
		if (data != null) {
			SIPInfo sipInfo = (SIPInfo) data;
			String leveOneIp = sipInfo.getLeveOneIp();
			String leveTwoIp = sipInfo.getLeveTwoIp();

			int leveOnePort = sipInfo.getLeveOneport();
			int leveTwoPort = sipInfo.getLeveTwoport();

			AppPrefs.saveMasterIp(leveOneIp);
			AppPrefs.saveMasterPort(leveOnePort);

			AppPrefs.saveSleverIp(leveTwoIp);
			AppPrefs.saveSleverPort(leveTwoPort);

			SipSession.roomId = sipInfo.getRoomId();
			// Runs after the prefs are saved, so its type-1 dispatch happens with the new
			// addresses already stored.
			presenter.toggleSipMode(false);
		} else {
			presenter.view.dismissDialog();
		}

	}

}
