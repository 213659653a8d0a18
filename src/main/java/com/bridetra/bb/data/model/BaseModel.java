/*
 * Gives every model subclass a toJson method that serializes the instance with fastjson.
 */
package com.bridetra.bb.data.model;

import com.alibaba.fastjson.JSON;

public class BaseModel {

	public String toJson() {
		return JSON.toJSONString(this);
	}

}
