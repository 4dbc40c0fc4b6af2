/*
 * Carries one system row: a name, a URL, a remark and audit fields, exposed through plain getters
 * and setters. SystemInfoMapperExt reads and writes this type directly, with no separate view
 * type.
 */
package com.zennerix.acl.dal.model;

import com.zennerix.acl.model.BaseModel;

import java.util.Date;

/**
 * 系统表 acl_system_info
 */
public class SystemInfo extends BaseModel {

    /**
     * Integer key; other models carry a systemId of the same type, and SystemIdEnum gives code 1
     * to the permission system.
     */
    private Integer id;

    private String systemName;

    /**
     * Stored as a plain String; nothing here checks its form.
     */
    private String systemUrl;

    private String remark;

    private Integer creator;

    private Integer modifier;

    /**
     * Audit timestamps are not set by this class.
     */
    private Date created;

    private Date updated;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getSystemUrl() {
        return systemUrl;
    }

    public void setSystemUrl(String systemUrl) {
        this.systemUrl = systemUrl;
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
