/*
 * Header of a message, with every field a String. msgId pairs a sent message with its reply in
 * ClientMessageCache, requestKey marks heartbeats, and fileName names a file whose bytes travel
 * with the frame. fastjson maps the fields through these getters and setters, so renaming one
 * changes its frame key.
 */
package com.bridetra.im.communication;

/**
 * 消息摘要。sendTime 与 senderName 由服务端填写
 */
public class Summary {
    /**
     * A reply that arrives without requestKey gets it copied from the matching sent summary.
     */
    private String requestKey;
    private String chatMode;
    /**
     * Set to "0" on heartbeats and to "1" on replies completed by ClientMessageCache.
     */
    private String interactMode;
    /**
     * Key for matching replies; a received message whose msgId matches nothing is still queued
     * unchanged.
     */
    private String msgId;
    private String msgType;
    private String receiverId;
    private String senderId;
    private String groupId;
    /**
     * On send, a local path whose file content is attached; on receive, only its last path segment
     * is used as the saved name.
     */
    private String fileName;
    private String duration;
    private String sendTime;
    private String senderName;

    public String getRequestKey() { return requestKey; }
    public void setRequestKey(String requestKey) { this.requestKey = requestKey; }
    public String getChatMode() { return chatMode; }
    public void setChatMode(String chatMode) { this.chatMode = chatMode; }
    public String getInteractMode() { return interactMode; }
    public void setInteractMode(String interactMode) { this.interactMode = interactMode; }
    public String getMsgId() { return msgId; }
    public void setMsgId(String msgId) { this.msgId = msgId; }
    public String getMsgType() { return msgType; }
    public void setMsgType(String msgType) { this.msgType = msgType; }
    public String getReceiverId() { return receiverId; }
    public void setReceiverId(String receiverId) { this.receiverId = receiverId; }
    public String getSenderId() { return senderId; }
    public void setSenderId(String senderId) { this.senderId = senderId; }
    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public String getSendTime() { return sendTime; }
    public void setSendTime(String sendTime) { this.sendTime = sendTime; }
    public String getSenderName() { return senderName; }
    public void setSenderName(String senderName) { this.senderName = senderName; }
}
