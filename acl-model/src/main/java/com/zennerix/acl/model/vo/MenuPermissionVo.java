/*
 * Bundles, for one user, the username, the user's role codes and a tree of AuthorRo menu
 * permissions. Unlike DepartmentVo, both lists start null until they are set.
 */
package com.zennerix.acl.model.vo;

import com.zennerix.acl.model.BaseModel;
import com.zennerix.acl.model.ro.AuthorRo;

import java.util.List;

/**
 * 用户名、角色及树状菜单权限
 */
public class MenuPermissionVo extends BaseModel {

	private String username;

	/** 角色编码 */
	private List<String> role;

	/** 树状菜单权限 */
	private List<AuthorRo> permission;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public List<String> getRole() {
		return role;
	}

	public void setRole(List<String> role) {
		this.role = role;
	}

	public List<AuthorRo> getPermission() {
		return permission;
	}

	public void setPermission(List<AuthorRo> permission) {
		this.permission = permission;
	}
}
