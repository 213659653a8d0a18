/*
 * Describes one group: ids, name, icon, background picture, signature, a nickname, member status
 * and count, a do-not-disturb value, the managers and a list of photo strings. It is Serializable
 * with a fixed version id and is annotated for com.baoyz.pg. GroupInfo$$Parcelable extends it and
 * parcels its fields through PGUtils. Apart from matchGroup, which compares group ids, the class
 * is only getters and setters.
 */
package com.bridetra.bb.data.model;

import android.text.TextUtils;

import com.baoyz.pg.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

@Parcelable
public class GroupInfo implements Serializable {

	public static final int SETTING＿OPEN = 0;
	/**
	 * Values stored in setDisturb, 0 and 1; new instances start at SETTING_COLSE, which is 1.
	 */
	public static final int SETTING_COLSE = 1;
	/**
	 * Values for strMemberStatus, matching its field comment: 2, 1 and 0.
	 */
	public static final int GOURP_MASTER = 2;
	public static final int GOURP_MEMBER = 1;
	public static final int GOURP_NON_MEMBER = 0;

	private static final long serialVersionUID = 4567745222587105798L;

	private String StrGId;
	private String StrGName;
	private String strOwnerId;
	private String strGIcon;

	private String strGBgPic;
	private String strGSignature;
	private String strGNickName;
	private int strMemberStatus;// 0为非群成员; 1为群成员;2为群管理者
	private int strMemberCount;
	private int setDisturb = SETTING_COLSE;// 免打扰设置
	private ArrayList<Contact> managers;
	private ArrayList<String> preUsersPhoto;

	public GroupInfo() {
	}

	public String getGBgPic() {
		return strGBgPic;
	}

	public String getGIcon() {
		return strGIcon;
	}

	public String getGId() {
		return StrGId;
	}

	public String getGName() {
		return StrGName;
	}

	public String getGNickName() {
		return strGNickName;
	}

	public String getGSignature() {
		return strGSignature;
	}

	/**
	 * When managers is null it creates and stores an empty list, so callers always get a list they
	 * can add to directly.
	 */
	public ArrayList<Contact> getManagers() {
		if (managers == null) {
			managers = new ArrayList<Contact>();
		}
		return managers;
	}

	public int getMemberCount() {
		return strMemberCount;

	}

	public int getMemberStatus() {
		return strMemberStatus;
	}

	public String getOwnerId() {
		return strOwnerId;
	}

	/**
	 * Unlike getManagers, this returns null when no list has been set.
	 */
	public ArrayList<String> getPrePhoto() {
		return preUsersPhoto;
	}

	public int getSetting() {
		return setDisturb;
	}

	/**
	 * Returns false whenever either id is null or empty, so two empty ids never match. Otherwise
	 * TextUtils.equals compares the text exactly, so "12" matches "12" but not "012".
	 */
	public boolean matchGroup(String gId) {
		boolean isMatch = false;
		if (!TextUtils.isEmpty(gId) && !TextUtils.isEmpty(this.StrGId)) {
			if (TextUtils.equals(gId, this.StrGId)) {
				isMatch = true;
			}

		}
		return isMatch;
	}

	public void setGBgPic(String strGBgPic) {
		this.strGBgPic = strGBgPic;
	}

	public void setGIcon(String strGIcon) {
		this.strGIcon = strGIcon;
	}

	public void setGId(String strGroupGId) {
		this.StrGId = strGroupGId;
	}

	public void setGName(String strGName) {
		this.StrGName = strGName;
	}

	public void setGNickName(String strGNickName) {
		this.strGNickName = strGNickName;
	}

	public void setGSignature(String strGSignature) {
		this.strGSignature = strGSignature;
	}

	public void setManagers(ArrayList<Contact> managers) {
		this.managers = managers;
	}

	public void setMemberCount(int strMemberCount) {
		this.strMemberCount = strMemberCount;
	}

	public void setMemberStatus(int strMemberStatus) {
		this.strMemberStatus = strMemberStatus;
	}

	public void setOwnerId(String strOwnerId) {
		this.strOwnerId = strOwnerId;
	}

	public void setPreUsersPhoto(ArrayList<String> preUsersPhoto) {
		this.preUsersPhoto = preUsersPhoto;
	}

	public void setSetting(int setDisturb) {
		this.setDisturb = setDisturb;
	}

	/**
	 * Lists the scalar fields only; managers and preUsersPhoto are left out.
	 */
	@Override
	public String toString() {
		return "GroupInfo [StrGId=" + StrGId + ", StrGName=" + StrGName
				+ ", strOwnerId=" + strOwnerId + ", strGIcon=" + strGIcon
				+ ", strGBgPic=" + strGBgPic + ", strGSignature="
				+ strGSignature + ", strGNickName=" + strGNickName
				+ ", strMemberStatus=" + strMemberStatus + ", strMemberCount="
				+ strMemberCount + ", setDisturb=" + setDisturb + "]";
	}

}
