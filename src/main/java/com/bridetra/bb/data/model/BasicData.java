/*
 * Collects a snapshot of device and account details as strings and turns it into JSON through
 * BaseModel.toJson. formatJson gathers the current values from AppPrefs, AppUtils, DateUtils and
 * VersionUtil in one step. The getters and setters let callers read or replace single fields, and
 * fastjson takes the JSON keys from those getters, such as strBrand.
 */
package com.bridetra.bb.data.model;

import com.bridetra.bb.util.AppPrefs;
import com.bridetra.bb.util.AppUtils;
import com.bridetra.bb.util.DateUtils;
import com.bridetra.bb.util.VersionUtil;

import java.io.Serializable;

/**
 * 终端基本信息
 */
public class BasicData extends BaseModel implements Serializable {

	/**
	 * Fixed version id, so serialized instances stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String strUserId;
	private String strIMEI;
	private String strSysDateTime;
	private String strBrand;
	private String strRelease;
	private String strScreenSize;
	private String strMacAddress;
	private String strVersion;

	/**
	 * All eight parameters are Strings taken by position, so swapping two arguments still compiles
	 * and stores values in the wrong fields.
	 */
	public BasicData(String strUserId, String strIMEI, String strSysDateTime,
			String strBrand, String strRelease, String strScreenSize,
			String strMacAddress, String strVersion) {
		super();
		this.strUserId = strUserId;
		this.strIMEI = strIMEI;
		this.strSysDateTime = strSysDateTime;
		this.strBrand = strBrand;
		this.strRelease = strRelease;
		this.strScreenSize = strScreenSize;
		this.strMacAddress = strMacAddress;
		this.strVersion = strVersion;
	}

	/**
	 * Builds a fresh instance from live values on every call and returns only its JSON text. Brand
	 * and model are joined by an underscore, so brand A and model B give "A_B". Release is
	 * concatenated with "" to make a string, and the screen is width x height, so 1080 and 1920
	 * give "1080x1920".
	 */
	public static String formatJson() {

		return new BasicData(AppPrefs.getUserId(), AppUtils.getImei(),
				DateUtils.formatNowDefault(), AppUtils.getBrand() + "_"
						+ AppUtils.getModel(), AppUtils.getRelease() + "",
				AppUtils.getScreenWidth() + "x" + AppUtils.getScreenHeight(),
				AppUtils.getMacAddress(),
				VersionUtil.getVersionName()).toJson();
	}

	public String getStrBrand() {
		return strBrand;
	}

	public String getStrIMEI() {
		return strIMEI;
	}

	public String getStrMacAddress() {
		return strMacAddress;
	}

	public String getStrRelease() {
		return strRelease;
	}

	public String getStrScreenSize() {
		return strScreenSize;
	}

	public String getStrSysDateTime() {
		return strSysDateTime;
	}

	public String getStrUserId() {
		return strUserId;
	}

	public String getStrVersion() {
		return strVersion;
	}

	public void setStrBrand(String strBrand) {
		this.strBrand = strBrand;
	}

	public void setStrIMEI(String strIMEI) {
		this.strIMEI = strIMEI;
	}

	public void setStrMacAddress(String strMacAddress) {
		this.strMacAddress = strMacAddress;
	}

	public void setStrRelease(String strRelease) {
		this.strRelease = strRelease;
	}

	public void setStrScreenSize(String strScreenSize) {
		this.strScreenSize = strScreenSize;
	}

	public void setStrSysDateTime(String strSysDateTime) {
		this.strSysDateTime = strSysDateTime;
	}

	public void setStrUserId(String strUserId) {
		this.strUserId = strUserId;
	}

	public void setStrVersion(String strVersion) {
		this.strVersion = strVersion;
	}

}
