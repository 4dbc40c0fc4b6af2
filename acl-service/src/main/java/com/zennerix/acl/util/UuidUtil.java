/*
 * Generates random JDK UUID strings.
 */
package com.zennerix.acl.util;

import java.util.UUID;

/**
 * UUID生成
 */
public final class UuidUtil {

    private UuidUtil() {
    }

    /**
     * @param withoutDash true时去掉横线
     */
    public static String getUuidByJdk(boolean withoutDash) {
        String uuid = UUID.randomUUID().toString();
        // Without dashes the result is 32 hex characters instead of 36.
        return withoutDash ? uuid.replace("-", "") : uuid;
    }
}
