/*
 * One operation log entry. It records which system (id and name) and which user (id and username)
 * called which address, with what parameters, from which IP, with a remark and a creation time.
 * All fields start null.
 */
package com.zennerix.acl.model.vo;

import com.zennerix.acl.model.BaseModel;

import java.util.Date;

/**
 * 操作日志
 */
public class OperationLogVo extends BaseModel {

	private Integer id;

	private Integer systemId;

	private String systemName;

	private Integer userId;

	private String username;

	private String urlAddress;

	/**
	 * All the parameters are held as one string. Its format is decided by whoever writes the
	 * entry.
	 */
	private String params;

	private String operationIp;

	private String remark;

	/**
	 * A mutable Date, and the getter returns the stored instance, not a copy.
	 */
	private Date created;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSystemId() {
		return systemId;
	}

	public void setSystemId(Integer systemId) {
		this.systemId = systemId;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUrlAddress() {
		return urlAddress;
	}

	public void setUrlAddress(String urlAddress) {
		this.urlAddress = urlAddress;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public String getOperationIp() {
		return operationIp;
	}

	public void setOperationIp(String operationIp) {
		this.operationIp = operationIp;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
}
