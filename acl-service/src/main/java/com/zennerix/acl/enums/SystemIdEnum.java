/*
 * Names fixed system ids; its one constant gives the permission-management system code 1.
 */
package com.zennerix.acl.enums;

/**
 * 系统ID
 */
public enum SystemIdEnum {

    /** 权限管理系统本身 */
    USER_ROLE_AUTHOR(1);

    private final Integer code;

    SystemIdEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
