/*
 * Carries a single chat message or a summary row of the conversation list. The message kind is
 * read from msgType, the delivery state from msgStatus and the kind of chat from chatMode. The
 * predicates group those codes so callers need not repeat them. matchNumber locates a row by the
 * other party's number together with the chat mode, so a friend and a group sharing the same id
 * stay apart. contact and group hold the other party's profile for display.
 */
package com.bridetra.bb.data.model;

import android.text.TextUtils;

/**
 * One chat message, or one conversation row of the message list.
 * msgType: 1 text in, 2 text out, 3 voice in, 4 voice out, 5 system line, 6 picture in,
 * 7 picture out, 8 channel invite.
 * msgStatus: 0 sending, 1 sent, 2 failed, 3 received and read, 4 received and unread.
 * chatMode: 0 friend, 1 group, 2 helper, 3 friend verify.
 */
public class MsgLog {

	private String msgId;
	private String msgNumber;
	private String msgTime;
	private String msgContent;
	private String sendNumber;
	private String sendNickName;
	private int msgDuration;
	private int msgType;
	private int msgStatus;
	private int msgCount;
	private int chatMode;
	private int background;
	private Contact contact;
	private GroupInfo group;

	public MsgLog() {
	}

	/**
	 * Needs both the number and the mode to agree: number "123" with chatMode 1 matches only a row
	 * whose msgNumber is "123" and whose chatMode is 1. Returns false for null or empty input.
	 */
	public boolean matchNumber(String number, int chatMode) {
		return !TextUtils.isEmpty(number) && number.equals(msgNumber) && this.chatMode == chatMode;
	}

	/**
	 * Covers both directions: type 1 (in) and type 2 (out) both return true.
	 */
	public boolean isText() {
		return msgType == 1 || msgType == 2;
	}

	/**
	 * True for incoming 3 and outgoing 4.
	 */
	public boolean isVoice() {
		return msgType == 3 || msgType == 4;
	}

	/**
	 * True for 6 and 7; system lines (5) and channel invites (8) match none of these three
	 * predicates.
	 */
	public boolean isPic() {
		return msgType == 6 || msgType == 7;
	}

	/**
	 * Decides direction from the status rather than the type: statuses 3 and 4, read or unread,
	 * are received messages. Statuses 0 to 2 describe outgoing messages.
	 */
	public boolean isRecv() {
		return msgStatus == 3 || msgStatus == 4;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getMsgNumber() {
		return msgNumber;
	}

	public void setMsgNumber(String msgNumber) {
		this.msgNumber = msgNumber;
	}

	public String getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public String getSendNumber() {
		return sendNumber;
	}

	public void setSendNumber(String sendNumber) {
		this.sendNumber = sendNumber;
	}

	public String getSendNickName() {
		return sendNickName;
	}

	public void setSendNickName(String sendNickName) {
		this.sendNickName = sendNickName;
	}

	public int getMsgDuration() {
		return msgDuration;
	}

	public void setMsgDuration(int msgDuration) {
		this.msgDuration = msgDuration;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public int getMsgStatus() {
		return msgStatus;
	}

	public void setMsgStatus(int msgStatus) {
		this.msgStatus = msgStatus;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public int getChatMode() {
		return chatMode;
	}

	public void setChatMode(int chatMode) {
		this.chatMode = chatMode;
	}

	public int getBackground() {
		return background;
	}

	public void setBackground(int background) {
		this.background = background;
	}

	public Contact getContact() {
		return contact;
	}

	public void setContact(Contact contact) {
		this.contact = contact;
	}

	public GroupInfo getGroup() {
		return group;
	}

	public void setGroup(GroupInfo group) {
		this.group = group;
	}

	@Override
	public String toString() {
		// Leaves out the sender, duration, background, contact and group.
		return "MsgLog [msgId=" + msgId + ", msgNumber=" + msgNumber + ", msgTime=" + msgTime
				+ ", msgType=" + msgType + ", msgStatus=" + msgStatus + ", msgCount=" + msgCount
				+ ", chatMode=" + chatMode + ", msgContent=" + msgContent + "]";
	}
}
