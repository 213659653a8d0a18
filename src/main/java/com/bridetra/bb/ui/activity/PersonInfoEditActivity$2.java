package com.bridetra.bb.ui.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bridetra.res.BBApplication;
import com.bridetra.bb.net.callback.ResponseHandler;
import com.bridetra.bb.util.AppPrefs;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.android.volley.VolleyError;

/**
 * Fills iv_card from the server reply. Errors are ignored, so the card view keeps whatever it
 * already shows.
 */
class PersonInfoEditActivity$2 extends ResponseHandler{
	final PersonInfoEditActivity activity;
	PersonInfoEditActivity$2(PersonInfoEditActivity activity) {
		this.activity = activity;
	}
	@Override
	public Object parseResponse(String json) {
		// The raw string is passed unchanged to onSuccess, which parses it there.
		return json;
	}

	@Override
	public void onError(VolleyError err) {
	}

	@Override
	public void onSuccess(Object obj) {
		if (obj != null) {
			JSONObject jsonObj = JSON.parseObject((String) obj);
			// When the status is not "1", iv_card is still updated, with url left empty and
			// nothing saved to prefs.
			String url = "";
			if ("1"
					.equals(jsonObj
							.getString("exeStatus"))) {
				url = jsonObj
						.getString("url");
				AppPrefs.saveDisplay(url);
			}
			ImageLoader.getInstance().displayImage(url,
					activity.iv_card,
					BBApplication.getDisplayOptions(9));
		}
	}
}
