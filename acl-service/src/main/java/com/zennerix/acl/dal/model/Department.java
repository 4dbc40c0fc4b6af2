/*
 * Carries one department row between the mapper and DepartmentService: a parent link, name, sort
 * order, remark and audit fields, all exposed through plain getters and setters with no checks.
 */
package com.zennerix.acl.dal.model;

import com.zennerix.acl.model.BaseModel;

import java.util.Date;

/**
 * 部门表 acl_department
 */
public class Department extends BaseModel {

    private Integer id;

    /**
     * Parent department id; DepartmentService builds its tree from the same parentId link on
     * DepartmentVo, treating a null or unmatched parent as a root.
     */
    private Integer parentId;

    private String departmentName;

    /**
     * Boxed, so it may be null; DepartmentService passes records to the mapper without filling it.
     */
    private Integer sortNumber;

    private String remark;

    private Integer creator;

    private Integer modifier;

    /**
     * Timestamps are not set by this class or by DepartmentService before insert or update.
     */
    private Date created;

    private Date updated;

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
}
