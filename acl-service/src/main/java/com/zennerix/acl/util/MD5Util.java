/*
 * Computes the MD5 digest of a string's UTF-8 bytes, as lowercase hex, using Spring's DigestUtils.
 */
package com.zennerix.acl.util;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

/**
 * MD5摘要
 */
public final class MD5Util {

    private MD5Util() {
    }

    /**
     * @return 小写十六进制的MD5
     */
    public static String md5(String text) {
        // Null text throws NullPointerException at getBytes.
        return DigestUtils.md5DigestAsHex(text.getBytes(StandardCharsets.UTF_8));
    }
}
