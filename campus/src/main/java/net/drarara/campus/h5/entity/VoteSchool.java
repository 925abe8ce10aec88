/*
 * Maps VOTE_SCHOOL, with a poll for each school code. The sum is not computed here:
 * VoteUserInfoManagerImpl.vote adds one to each school row of the class's customerCode, at the
 * same time as it raises the class.
 */
package net.drarara.campus.h5.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 投票学校，票数为其班级票数之和
 */
@Entity
@Table(name = "VOTE_SCHOOL")
public class VoteSchool {
	@Id
	@GeneratedValue
	private Long id;
	private String customerCode;
	private String customerName;
	private long poll;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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
