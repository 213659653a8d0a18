package com.bridetra.bb.data.model;

import java.io.Serializable;

/**
 * The owner of a channel in the hall list (the channelowner of Hallinfo).
 */
public class ChannelOwner implements Serializable {

	private static final long serialVersionUID = 6016323811645219736L;

	private String userId;
	private String nickName;
	private String photo;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
