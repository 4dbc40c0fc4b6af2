/*
 * One node of a department tree: its own fields plus a parentId link and a list of child nodes.
 * The class links nothing itself, so whoever builds the tree must fill children from the parentId
 * values.
 */
package com.zennerix.acl.model.vo;

import com.zennerix.acl.model.BaseModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 部门树节点
 */
public class DepartmentVo extends BaseModel {

	private Integer id;

	/**
	 * Links the node to its parent department. Nothing here checks the link or builds the tree
	 * from it.
	 */
	private Integer parentId;

	private String departmentName;

	/**
	 * Held as given. No ordering is applied in this class.
	 */
	private Integer sortNumber;

	private String remark;

	private Date created;

	private Date updated;

	/** 子部门 */
	private List<DepartmentVo> children = new ArrayList<>();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public Integer getSortNumber() {
		return sortNumber;
	}

	public void setSortNumber(Integer sortNumber) {
		this.sortNumber = sortNumber;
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

	public Date getUpdated() {
		return updated;
	}

	public void setUpdated(Date updated) {
		this.updated = updated;
	}

	public List<DepartmentVo> getChildren() {
		return children;
	}

	public void setChildren(List<DepartmentVo> children) {
		this.children = children;
	}
}
