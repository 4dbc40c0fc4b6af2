/*
 * The logged-in user. It comes back from the auth call, and AclAuthInterceptor stores it in the
 * request attribute "user" and its username in "user_name". It holds id, username, real name,
 * contact fields and role codes.
 */
package com.zennerix.acl.model.vo;

import com.zennerix.acl.model.BaseModel;

import java.util.List;

/**
 * 登录用户信息,登录时以JSON存入redis
 */
public class UserVo extends BaseModel {

	/**
	 * A boxed id that may be null when unset.
	 */
	private Integer id;

	private String username;

	/** 姓名 */
	private String realname;

	private String email;

	private String mobile;

	/** 角色编码 */
	private List<String> roleCodes;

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

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public List<String> getRoleCodes() {
		return roleCodes;
	}

	public void setRoleCodes(List<String> roleCodes) {
		this.roleCodes = roleCodes;
	}
}
