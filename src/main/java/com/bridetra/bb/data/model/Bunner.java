/*
 * Serializable holder for one banner entry: an owner id plus picture, link and jump-target
 * strings, set through setters after the no-argument constructor.
 */
package com.bridetra.bb.data.model;

import java.io.Serializable;

public class Bunner implements Serializable {

	private static final long serialVersionUID = 1L;

	private String channelOwnerId;
	private String linkUrl; // 跳转地址
	private String picUrl;// 图片地址
	private String toPosition; // 跳转位置
	private String toPositionName; // 跳转位置名称

	/**
	 * Leaves every field null until its setter is called.
	 */
	public Bunner() {
	}

	public String getChannelOwnerId() {
		return channelOwnerId;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getToPosition() {
		return toPosition;
	}

	public String getToPositionName() {
		return toPositionName;
	}

	public void setChannelOwnerId(String channelOwnerId) {
		this.channelOwnerId = channelOwnerId;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setToPosition(String toPosition) {
		this.toPosition = toPosition;
	}

	public void setToPositionName(String toPositionName) {
		this.toPositionName = toPositionName;
	}

}
