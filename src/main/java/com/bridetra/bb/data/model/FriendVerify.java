/*
 * Holds a contact's profile strings (number, nickname, gender, portrait, background and signature)
 * together with an owner id and a message's content, time and status. It adds no logic of its own.
 * Through BaseModel it can be written as JSON with toJson, and fastjson takes the keys from the
 * getters, so getContact_number gives contact_number.
 */
package com.bridetra.bb.data.model;

public class FriendVerify extends BaseModel {

	private static final long serialVersionUID = 5263963607926152496L;
	/**
	 * Spelled ower_id in the field, getter and setter alike, so JSON from toJson carries that key.
	 */
	private String ower_id;
	private String contact_number;
	private String msg_content;
	private String msg_time;
	/**
	 * Status and gender are kept as strings, not numbers, so callers compare them as text.
	 */
	private String msg_status;
	private String contact_gender;
	private String contact_nick_name;
	private String contact_portrait_uri;
	private String contact_bg_uri;
	private String contact_signture;

	/**
	 * Every field starts null and is filled only through the setters.
	 */
	public FriendVerify() {
	}

	public String getContact_bg_uri() {
		return contact_bg_uri;
	}

	public String getContact_gender() {
		return contact_gender;
	}

	public String getContact_nick_name() {
		return contact_nick_name;
	}

	public String getContact_number() {
		return contact_number;
	}

	public String getContact_portrait_uri() {
		return contact_portrait_uri;
	}

	public String getContact_signture() {
		return contact_signture;
	}

	public String getMsg_content() {
		return msg_content;
	}

	public String getMsg_status() {
		return msg_status;
	}

	public String getMsg_time() {
		return msg_time;
	}

	public String getOwer_id() {
		return ower_id;
	}

	public void setContact_bg_uri(String contact_bg_uri) {
		this.contact_bg_uri = contact_bg_uri;
	}

	public void setContact_gender(String contact_gender) {
		this.contact_gender = contact_gender;
	}

	public void setContact_nick_name(String contact_nick_name) {
		this.contact_nick_name = contact_nick_name;
	}

	public void setContact_number(String contact_number) {
		this.contact_number = contact_number;
	}

	public void setContact_portrait_uri(String contact_portrait_uri) {
		this.contact_portrait_uri = contact_portrait_uri;
	}

	public void setContact_signture(String contact_signture) {
		this.contact_signture = contact_signture;
	}

	public void setMsg_content(String msg_content) {
		this.msg_content = msg_content;
	}

	public void setMsg_status(String msg_status) {
		this.msg_status = msg_status;
	}

	public void setMsg_time(String msg_time) {
		this.msg_time = msg_time;
	}

	public void setOwer_id(String ower_id) {
		this.ower_id = ower_id;
	}
}
