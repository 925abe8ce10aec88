/*
 * Maps VOTE_CLASS: a class entered in the vote, tied to its school by customerCode, with poll
 * counting its votes. Because poll is a primitive long, a new object starts at zero.
 * VoteUserInfoManagerImpl.vote adds one per vote, and VoteClassManagerImpl saves imported classes
 * with poll zero.
 */
package net.drarara.campus.h5.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 投票班级
 */
@Entity
@Table(name = "VOTE_CLASS")
public class VoteClass {
	@Id
	@GeneratedValue
	private Long id;
	private String className;
	/** 学校编码 */
	private String customerCode;
	private String customerName;
	/** 票数 */
	private long poll;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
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

	public long getPoll() {
		return poll;
	}

	public void setPoll(long poll) {
		this.poll = poll;
	}
}
