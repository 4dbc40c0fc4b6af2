/*
 * Links one role to one permission, with a system id stored alongside.
 * RoleService.distributionRoleAuthor builds these from parsed AuthorInfo entries, setting roleId,
 * authorId, systemId, creator and modifier and leaving id, created and updated unset.
 */
package com.zennerix.acl.dal.model;

import com.zennerix.acl.model.BaseModel;

import java.util.Date;

/**
 * 角色权限关联表 acl_role_author
 */
public class RoleAuthor extends BaseModel {

    private Integer id;

    private Integer roleId;

    private Integer authorId;

    /**
     * Copied from each AuthorInfo entry, not looked up from the permission row, so it is whatever
     * the request supplied.
     */
    private Integer systemId;

    /**
     * Both creator and modifier receive the same loginId when RoleService creates the link.
     */
    private Integer creator;

    private Integer modifier;

    private Date created;

    private Date updated;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public Integer getAuthorId() {
        return authorId;
    }

    public void setAuthorId(Integer authorId) {
        this.authorId = authorId;
    }

    public Integer getSystemId() {
        return systemId;
    }

    public void setSystemId(Integer systemId) {
        this.systemId = systemId;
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
