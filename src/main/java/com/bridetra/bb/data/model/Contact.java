/*
 * Holds one person's profile, shown in friend lists, groups and on the mic, and moves it between
 * components either as a Parcel or by Java serialization. getContactByUser builds one from a User
 * and the group it is shown in, turning the user's textual sex into a number. writeToParcel and
 * CREATOR must write and read the eleven fields in exactly the same order, or every field after
 * the first mismatch is read into the wrong place.
 */
package com.bridetra.bb.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * A friend, a group member or a presenter on the mic. Two contacts are equal when their userId is,
 * since lists are searched with fresh copies.
 */
public class Contact implements Parcelable, Serializable {

	/**
	 * Changing this value makes Contacts serialized before the change fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2135094571860312371L;

	private String userId;
	private String nickName;
	private String photo;
	/**
	 * Numeric, unlike User's text; getContactByUser stores 0 whenever the user's sex is not a
	 * valid integer.
	 */
	private int sex;
	private String age;
	private String remark;
	private String bgPicture;
	private String signature;
	private String groupID;
	private String position;
	private String miccardPath;

	public Contact() {
	}

	/**
	 * Copies the shared profile fields from the user; remark, position and miccardPath are left
	 * null. The user must not be null, since every getter is called on it.
	 */
	public static Contact getContactByUser(User user, String groupId) {
		Contact contact = new Contact();
		contact.setUserId(user.getUserId());
		contact.setNickName(user.getNickName());
		contact.setPhoto(user.getPhoto());
		try {
			// Integer.parseInt turns "1" into 1, while null, "" or "x" throw NumberFormatException
			// and fall through to 0.
			contact.setSex(Integer.parseInt(user.getSex()));
		} catch (NumberFormatException e) {
			contact.setSex(0);
		}
		contact.setAge(user.getAge());
		contact.setBgPicture(user.getBgPicture());
		contact.setSignature(user.getSignature());
		contact.setGroupID(groupId);
		return contact;
	}

	/**
	 * False for null or empty input; also false when userId is null, because equals on the input
	 * then compares against null.
	 */
	public boolean matchNumber(String number) {
		return !TextUtils.isEmpty(number) && number.equals(userId);
	}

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

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getBgPicture() {
		return bgPicture;
	}

	public void setBgPicture(String bgPicture) {
		this.bgPicture = bgPicture;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getMiccardPath() {
		return miccardPath;
	}

	public void setMiccardPath(String miccardPath) {
		this.miccardPath = miccardPath;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Contact)) {
			return false;
		}
		// TextUtils.equals treats two nulls as equal, so two contacts that both lack a userId
		// count as the same contact.
		return TextUtils.equals(userId, ((Contact) o).userId);
	}

	@Override
	public int hashCode() {
		// Must agree with equals so hash-based collections find a fresh copy; a null userId hashes
		// to 0, matching the null-equals-null case.
		return userId == null ? 0 : userId.hashCode();
	}

	@Override
	public String toString() {
		// Prints only the identifying fields, not the photo or profile text.
		return "Contact [userId=" + userId + ", nickName=" + nickName + ", groupID=" + groupID + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userId);
		dest.writeString(nickName);
		dest.writeString(photo);
		dest.writeInt(sex);
		dest.writeString(age);
		dest.writeString(remark);
		dest.writeString(bgPicture);
		dest.writeString(signature);
		dest.writeString(groupID);
		dest.writeString(position);
		dest.writeString(miccardPath);
	}

	public static final Creator<Contact> CREATOR = new Creator<Contact>() {
		@Override
		public Contact createFromParcel(Parcel in) {
			// Assigns the fields directly rather than through setters, in the order writeToParcel
			// wrote them.
			Contact contact = new Contact();
			contact.userId = in.readString();
			contact.nickName = in.readString();
			contact.photo = in.readString();
			contact.sex = in.readInt();
			contact.age = in.readString();
			contact.remark = in.readString();
			contact.bgPicture = in.readString();
			contact.signature = in.readString();
			contact.groupID = in.readString();
			contact.position = in.readString();
			contact.miccardPath = in.readString();
			return contact;
		}

		@Override
		public Contact[] newArray(int size) {
			return new Contact[size];
		}
	};
}
