/*
 * Serializable holder for two server addresses and a room id, filled by SipUrlResponseHandler from
 * a JSON reply. Ports are stored as strings and converted only when read.
 */
package com.bridetra.bb.data.model;

import java.io.Serializable;

public class SIPInfo implements Serializable {
    private String LeveOneIp;
    private String LeveOneport;
    private String leveTwoIp;
    private String roomId;
    private String leveTwoport;

    public String getLeveOneIp() {
        return LeveOneIp;
    }

    /**
     * Integer.parseInt runs on every call, so a null or non-numeric port throws
     * NumberFormatException here rather than in the setter.
     */
    public int getLeveOneport() {
        return Integer.parseInt(LeveOneport);
    }

    public String getLeveTwoIp() {
        return leveTwoIp;
    }

    public int getLeveTwoport() {
        return Integer.parseInt(leveTwoport);
    }

    public String getRoomId() {
        return roomId;
    }

    public void setLeveOneIp(String leveOneIp) {
        LeveOneIp = leveOneIp;
    }

    public void setLeveOneport(String leveOneport) {
        LeveOneport = leveOneport;
    }

    public void setLeveTwoIp(String leveTwoIp) {
        this.leveTwoIp = leveTwoIp;
    }

    public void setLeveTwoport(String leveTwoport) {
        this.leveTwoport = leveTwoport;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
