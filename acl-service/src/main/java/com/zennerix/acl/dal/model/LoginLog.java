/*
 * Carries one login record read by LoginLogService for paged lists and single lookups: the system,
 * the user id and name given, IP, time, browser, a success flag and a remark. Unlike the other
 * models it has creator and created but no modifier or updated fields.
 */
package com.zennerix.acl.dal.model;

import com.zennerix.acl.model.BaseModel;

import java.util.Date;

/**
 * 登录日志表 acl_login_log
 */
public class LoginLog extends BaseModel {

    private Integer id;

    /**
     * LoginLogService passes systemId to the list query unchanged, including null.
     */
    private Integer systemId;

    /**
     * A String, unlike the Integer user ids used elsewhere, so it holds whatever text was stored.
     */
    private String loginUserId;

    private String loginUsername;

    private String lastLoginIp;

    /**
     * LoginLogService filters lists by yyyy-MM-dd date strings; how they compare with this
     * timestamp is left to the mapper.
     */
    private Date lastLoginTime;

    private String loginBrowser;

    /**
     * Byte flag; YesOrNoEnum defines the byte codes 1 and 0.
     */
    private Byte isLoginSuccess;

    private String remark;

    private Integer creator;

    private Date created;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSystemId() {
        return systemId;
    }

    public void setSystemId(Integer systemId) {
        this.systemId = systemId;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getLoginUsername() {
        return loginUsername;
    }

    public void setLoginUsername(String loginUsername) {
        this.loginUsername = loginUsername;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public Date getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getLoginBrowser() {
        return loginBrowser;
    }

    public void setLoginBrowser(String loginBrowser) {
        this.loginBrowser = loginBrowser;
    }

    public Byte getIsLoginSuccess() {
        return isLoginSuccess;
    }

    public void setIsLoginSuccess(Byte isLoginSuccess) {
        this.isLoginSuccess = isLoginSuccess;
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

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }
}
