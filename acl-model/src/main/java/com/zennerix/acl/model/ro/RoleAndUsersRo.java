/*
 * A role record that carries the ids of its users packed into one string, alongside the role's
 * code, name, department, enable flag, remark and creator. The class stores and returns the values
 * unchanged and does no parsing.
 */
package com.zennerix.acl.model.ro;

import com.zennerix.acl.model.BaseModel;

/**
 * 角色及其用户
 */
public class RoleAndUsersRo extends BaseModel {

	private Integer id;

	private String roleCode;

	private String roleName;

	/**
	 * A department id only. The department's name is not resolved in this class.
	 */
	private Integer departmentId;

	/**
	 * A boxed Byte, so null is possible when the value was never set.
	 */
	private Byte isEnable;

	private String remark;

	/** 用户的id集合,如 1,2 */
	private String userIds;

	private Integer creator;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public Integer getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(Integer departmentId) {
		this.departmentId = departmentId;
	}

	public Byte getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(Byte isEnable) {
		this.isEnable = isEnable;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Returns the joined id string unparsed. Any splitting into separate ids is left to the
	 * caller.
	 */
	public String getUserIds() {
		return userIds;
	}

	public void setUserIds(String userIds) {
		this.userIds = userIds;
	}

	public Integer getCreator() {
		return creator;
	}

	public void setCreator(Integer creator) {
		this.creator = creator;
	}
}
