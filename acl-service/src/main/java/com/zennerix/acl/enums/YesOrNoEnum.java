/*
 * Maps yes and no to the byte codes 1 and 0 for Byte flag fields.
 */
package com.zennerix.acl.enums;

/**
 * 是否
 */
public enum YesOrNoEnum {

    YES((byte) 1),

    NO((byte) 0);

    private final Byte code;

    YesOrNoEnum(Byte code) {
        this.code = code;
    }

    public Byte getCode() {
        return code;
    }
}
