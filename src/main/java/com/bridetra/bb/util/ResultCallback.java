/*
 * Delivers either a string failure or a fastjson object result.
 */
package com.bridetra.bb.util;

import com.alibaba.fastjson.JSONObject;

public interface ResultCallback {
	/**
	 * 返回的是String类型
	 */
	public void onFailure(String obj);
	/**
	 * 返回的Json类型
	 */
	public void onResult(JSONObject obj);
	
}
