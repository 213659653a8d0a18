package com.bridetra.bb.data.model;

import java.io.Serializable;

/**
 * Counts such as peoNums, maxCount and goodNums are held as strings, so parse them before doing
 * arithmetic or comparing them as numbers.
 */
public class Hallinfo implements Serializable {

	/**
	 * Changing this value makes Hallinfo objects serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 4479757692120599086L;
	
	private String groupId;     //圈子的ID号
	/**
	 * Java serialization also writes this object, so ChannelOwner must be Serializable too.
	 * Otherwise serializing a Hallinfo with a non-null channelowner throws
	 * NotSerializableException.
	 */
	private ChannelOwner channelowner; 
	private String ownerId;     //圈主的ID号
	private String photo;       //专属图片
	private String bgPicture;   //圈子的背景图片（空间图片）
	private String name;        //圈子名称
	private String peoNums;     //圈子人数
	private String signature;   //圈子签名
	private String status;      //状态
	private String maxCount;    //人数上限
	/**
	 * Both times are kept in whatever string form they arrive in, and no parsing or format check
	 * happens here.
	 */
	private String createTime;  //创建时间
	private String updateTime;  //更新时间
	private String goodNums;    //点赞数
	
	/**
	 * @return the groupId
	 */
	public String getGroupId() {
		return groupId;
	}
	/**
	 * @return the channelowner
	 */
	public ChannelOwner getChannelowner() {
		return channelowner;
	}
	/**
	 * @return the ownerId
	 */
	public String getOwnerId() {
		return ownerId;
	}
	/**
	 * @return the photo
	 */
	public String getPhoto() {
		return photo;
	}
	/**
	 * @return the bgPicture
	 */
	public String getBgPicture() {
		return bgPicture;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the peoNums
	 */
	public String getPeoNums() {
		return peoNums;
	}
	/**
	 * @return the signature
	 */
	public String getSignature() {
		return signature;
	}
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @return the maxCount
	 */
	public String getMaxCount() {
		return maxCount;
	}
	/**
	 * @return the createTime
	 */
	public String getCreateTime() {
		return createTime;
	}
	/**
	 * @return the updateTime
	 */
	public String getUpdateTime() {
		return updateTime;
	}
	/**
	 * @return the goodNums
	 */
	public String getGoodNums() {
		return goodNums;
	}
	/**
	 * @param groupId the groupId to set
	 */
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	/**
	 * @param channelowner the channelowner to set
	 */
	public void setChannelowner(ChannelOwner channelowner) {
		this.channelowner = channelowner;
	}
	/**
	 * @param ownerId the ownerId to set
	 */
	public void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}
	/**
	 * @param photo the photo to set
	 */
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	/**
	 * @param bgPicture the bgPicture to set
	 */
	public void setBgPicture(String bgPicture) {
		this.bgPicture = bgPicture;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param peoNums the peoNums to set
	 */
	public void setPeoNums(String peoNums) {
		this.peoNums = peoNums;
	}
	/**
	 * @param signature the signature to set
	 */
	public void setSignature(String signature) {
		this.signature = signature;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @param maxCount the maxCount to set
	 */
	public void setMaxCount(String maxCount) {
		this.maxCount = maxCount;
	}
	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	/**
	 * @param updateTime the updateTime to set
	 */
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	/**
	 * @param goodNums the goodNums to set
	 */
	public void setGoodNums(String goodNums) {
		this.goodNums = goodNums;
	}

}
