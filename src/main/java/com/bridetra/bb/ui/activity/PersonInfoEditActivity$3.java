package com.bridetra.bb.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.ResultCallback;
import com.bridetra.libs.util.DensityUtil;
import com.bridetra.libs.util.LogUtils;

class PersonInfoEditActivity$3 implements ResultCallback {
	final PersonInfoEditActivity activity;
	PersonInfoEditActivity$3(PersonInfoEditActivity activity) {
		this.activity = activity;
	}
	/**
	 * Both branches dismiss the progress dialog that onActivityResult showed before uploading.
	 */
	@Override
	public void onResult(JSONObject json) {
		LogUtils.logError("PersonInfoEditActivity", json+"");
		if(json!=null&&"1".equals(json.getString("exeStatus"))){
			// On success the card is fetched again from the server, and the "is_setted_display"
			// flag is stored.
			activity.loadDisplayCard();
			activity.dismissProgress();
			AppPrefs.savePreference("is_setted_display", true);
			DensityUtil.showToast(activity, "麦炫卡上传成功!");
		}else{
			activity.dismissProgress();
			DensityUtil.showToast(activity, "麦炫卡上传失败!");
		}
	}
	
	@Override
	public void onFailure(String json) {
		LogUtils.logError("PersonInfoEditActivity", json+"");
		activity.dismissProgress();
		DensityUtil.showToast(activity, "麦炫卡上传失败!");
	}
}
