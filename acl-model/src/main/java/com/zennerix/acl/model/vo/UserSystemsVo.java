/*
 * Carries a user's fields plus a token and a list of systems, each stored and returned as set,
 * with no checks.
 */
package com.zennerix.acl.model.vo;

import java.util.List;

/**
 * The inherited toString prints every field, the token included.
 */
public class UserSystemsVo extends UserVo {
    private String token;

    /**
     * The setter keeps the caller's list itself, so later changes to that list show through here.
     */
    private List<SystemVo> systems;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<SystemVo> getSystems() {
        return systems;
    }

    public void setSystems(List<SystemVo> systems) {
        this.systems = systems;
    }
}
