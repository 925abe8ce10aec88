/*
 * Maps VOTE_USER_INFO: one voter, found by uuid, the key the vote pages pass, or by shareUuid.
 * type is the has-voted flag and classId is the class chosen. VoteUserInfoManagerImpl.vote sets
 * both together and refuses a second vote once type is true. Because type is a primitive boolean
 * it defaults to false, and rows the tests insert with type 0 count as not yet voted.
 */
package net.drarara.campus.h5.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 投票用户，以授权码(uuid)或分享码(shareUuid)找到
 */
@Entity
@Table(name = "VOTE_USER_INFO")
public class VoteUserInfo {
	@Id
	@GeneratedValue
	private Long id;
	/**
	 * The tests expect one uuid per platform user, reused when the same user enters again.
	 */
	private String uuid;
	/**
	 * The tests expect this to be filled when a share link is first asked for and kept afterwards.
	 */
	private String shareUuid;
	private Long userId;
	private String userName;
	private String outid;
	private String customerCode;
	private String customerName;
	private Date createDate;
	/** 是否已投票 */
	private boolean type;
	/** 所投班级 */
	private Long classId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getShareUuid() {
		return shareUuid;
	}

	public void setShareUuid(String shareUuid) {
		this.shareUuid = shareUuid;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getOutid() {
		return outid;
	}

	public void setOutid(String outid) {
		this.outid = outid;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public boolean isType() {
		return type;
	}

	public void setType(boolean type) {
		this.type = type;
	}

	public Long getClassId() {
		return classId;
	}

	public void setClassId(Long classId) {
		this.classId = classId;
	}
}
