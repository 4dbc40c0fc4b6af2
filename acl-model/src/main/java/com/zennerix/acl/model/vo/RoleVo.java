/*
 * Role data for display. It holds a department name beside the department id, audit ids and times,
 * and a selected flag that marks, per user, whether the role is assigned.
 */
package com.zennerix.acl.model.vo;

import com.zennerix.acl.model.BaseModel;

import java.util.Date;

/**
 * 角色信息
 */
public class RoleVo extends BaseModel {

	private Integer id;

	private String roleCode;

	private String roleName;

	private Integer departmentId;

	/**
	 * Held beside departmentId so clients do not need a second lookup. Nothing here keeps the two
	 * consistent.
	 */
	private String departmentName;

	/**
	 * A boxed Byte, so it may be null when unset.
	 */
	private Byte isEnable;

	private String remark;

	private Integer creator;

	private Integer modifier;

	private Date created;

	private Date updated;

	/** 用户是否拥有此角色 */
	private boolean selected;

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

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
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

	public Integer getCreator() {
		return creator;
	}

	public void setCreator(Integer creator) {
		this.creator = creator;
	}

	public Integer getModifier() {
		return modifier;
	}

	public void setModifier(Integer modifier) {
		this.modifier = modifier;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Date getUpdated() {
		return updated;
	}

	public void setUpdated(Date updated) {
		this.updated = updated;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
