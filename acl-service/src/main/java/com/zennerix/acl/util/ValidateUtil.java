/*
 * Argument guards that throw AdaclException with PARAM_ILLEGAL and the caller's message. Callers
 * run them first so bad input fails before any database work.
 */
package com.zennerix.acl.util;

import com.zennerix.acl.model.exception.AdaclCodeType;
import com.zennerix.acl.model.exception.AdaclException;

import org.apache.commons.lang3.StringUtils;

/**
 * 参数校验,不合法时抛出PARAM_ILLEGAL
 */
public final class ValidateUtil {

    private ValidateUtil() {
    }

    public static void notBank(String value, String msg) {
        // Null, empty and whitespace-only strings all fail.
        if (StringUtils.isBlank(value)) {
            throw new AdaclException(AdaclCodeType.PARAM_ILLEGAL, msg);
        }
    }

    public static void notNull(Object value, String msg) {
        if (value == null) {
            throw new AdaclException(AdaclCodeType.PARAM_ILLEGAL, msg);
        }
    }
}
