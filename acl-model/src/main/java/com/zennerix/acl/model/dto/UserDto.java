/*
 * Request body for the reg, changePassword and syncUserInfo calls of AclUserManagerService. It
 * carries profile fields, a plain password, an old/new/repeat password triple, and a validation
 * code with a flag to skip checking it. Which fields a call reads and how they are checked is
 * decided by the receiving service. Every field starts null.
 */
package com.zennerix.acl.model.dto;

import com.zennerix.acl.model.BaseModel;

/**
 * 注册、同步用户与修改密码的参数
 */
public class UserDto extends BaseModel {

	private String username;

	private String password;

	private String name;

	private String mobile;

	private String email;

	/**
	 * A boxed Byte, so null can mean the value was not sent, as distinct from any set value.
	 */
	private Byte isEnable;

	/**
	 * The old, new and repeated password travel together. Nothing in this class compares them.
	 */
	private String oldPassword;

	private String newPassword;

	private String newPasswordRepeat;

	private String validateCode;

	/** 为true时跳过验证码校验 */
	private Boolean ignoreValidateCode;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Byte getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(Byte isEnable) {
		this.isEnable = isEnable;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getNewPasswordRepeat() {
		return newPasswordRepeat;
	}

	public void setNewPasswordRepeat(String newPasswordRepeat) {
		this.newPasswordRepeat = newPasswordRepeat;
	}

	public String getValidateCode() {
		return validateCode;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

	/**
	 * Returns a boxed Boolean that may be null. Using it directly as a condition unboxes it and
	 * throws NullPointerException when it is null.
	 */
	public Boolean getIgnoreValidateCode() {
		return ignoreValidateCode;
	}

	public void setIgnoreValidateCode(Boolean ignoreValidateCode) {
		this.ignoreValidateCode = ignoreValidateCode;
	}
}
