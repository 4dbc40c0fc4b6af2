package com.zennerix.acl.model.vo;

import com.zennerix.acl.model.BaseModel;

import java.util.List;

/**
 * The inherited toString prints every field, the token included.
 */
public class UserSystemsVo extends BaseModel {
    private String token;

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
