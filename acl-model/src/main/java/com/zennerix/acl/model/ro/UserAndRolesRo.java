/*
 * A user record that includes the password and token fields, with the user's role ids packed into
 * one comma-joined string. This differs from UserRo, which has no password and carries role names
 * instead of ids. All fields start null.
 */
package com.zennerix.acl.model.ro;

import com.zennerix.acl.model.BaseModel;

/**
 * 用户及其角色
 */
public class UserAndRolesRo extends BaseModel {

	private Integer id;

	private String username;

	/**
	 * Held as given. The class itself does no hashing or masking.
	 */
	private String password;

	private String name;

	private String mobile;

	private String email;

	private Byte isEnable;

	/**
	 * Has the same type as the login token the interceptor reads from a request parameter or
	 * cookie, and is stored only as given.
	 */
	private String token;

	/** 角色的id集合,如 1,2 */
	private String roleIds;

	private Integer creator;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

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

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Returns the joined string unparsed. Splitting it is left to the caller.
	 */
	public String getRoleIds() {
		return roleIds;
	}

	public void setRoleIds(String roleIds) {
		this.roleIds = roleIds;
	}

	public Integer getCreator() {
		return creator;
	}

	public void setCreator(Integer creator) {
		this.creator = creator;
	}
}
