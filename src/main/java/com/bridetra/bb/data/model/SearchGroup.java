/*
 * Holds the id, name and photo of one channel returned by a channel search, filled through its
 * setters.
 */
package com.bridetra.bb.data.model;

/**
 * One channel in the result of a channel search.
 */
public class SearchGroup {

	private String groupId;
	private String name;
	private String photo;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
