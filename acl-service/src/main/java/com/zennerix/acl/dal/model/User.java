/*
 * Carries one user account row: login name, stored password, display name, contact details, enable
 * flag, current login token and audit fields. UserMapperExt returns it from lookups by id, token,
 * username, mobile and role code.
 */
package com.zennerix.acl.dal.model;

import com.zennerix.acl.model.BaseModel;

import java.util.Date;

/**
 * 用户表 acl_user
 */
public class User extends BaseModel {

    /**
     * Generated key; UserMapperExt.insert fills it back into the record.
     */
    private Integer id;

    /**
     * Login name; UserMapperExt.login matches on it together with the password, and
     * existByMobileOrUserName checks it alongside mobile.
     */
    private String username;

    /** MD5 */
    private String password;

    /** 姓名 */
    private String name;

    /**
     * Key for findByMobile and for updatePassword, which changes the password only when the old
     * one also matches.
     */
    private String mobile;

    private String email;

    /** 1启用,0不启用 */
    private Byte isEnable;

    /** 登录token */
    private String token;

    /**
     * Integer account ids, the same type RoleService uses for loginId when it fills creator and
     * modifier on link rows.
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

    /**
     * Tokens map back to users through findByToken, queryUserNameByToken and the token-based role
     * queries in UserRoleMapperExt.
     */
    public void setToken(String token) {
        this.token = token;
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
