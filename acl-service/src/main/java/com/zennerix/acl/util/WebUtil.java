/*
 * Reads client details from request headers: the caller's IP address, and a coarse "os/browser"
 * label taken from User-Agent.
 */
package com.zennerix.acl.util;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * 请求信息
 */
public final class WebUtil {

    private WebUtil() {
    }

    /**
     * 客户端IP,经代理时取X-Forwarded-For的第一个
     */
    public static String getIpAddr(HttpServletRequest request) {
        String ip = request.getHeader("X-Forwarded-For");
        // A missing or blank header, or the literal "unknown" in any case, falls back to the
        // socket peer address.
        if (StringUtils.isBlank(ip) || "unknown".equalsIgnoreCase(ip)) {
            return request.getRemoteAddr();
        }
        return StringUtils.substringBefore(ip, ",").trim();
    }

    /**
     * 由User-Agent得出的操作系统与浏览器,如 "Windows/Chrome"
     */
    public static String getOsAndBrowser(HttpServletRequest request) {
        // A missing header becomes "", so the contains checks below never see null.
        String agent = StringUtils.defaultString(request.getHeader("User-Agent"));
        // Checks run in order. An Android agent that also names Linux reports Android, and an
        // iPhone agent that mentions Mac OS reports iOS.
        String os = agent.contains("Windows") ? "Windows" : agent.contains("Android") ? "Android"
                : agent.contains("iPhone") || agent.contains("iPad") ? "iOS" : agent.contains("Mac OS") ? "Mac"
                : agent.contains("Linux") ? "Linux" : "Unknown";
        // Edge agents also contain Chrome/ and Safari/, and Chrome agents contain Safari/, so
        // testing Edge, Chrome, Firefox, then Safari picks the most specific match. Unmatched
        // agents report their text before the first space.
        String browser = agent.contains("Edg/") ? "Edge" : agent.contains("Chrome/") ? "Chrome"
                : agent.contains("Firefox/") ? "Firefox" : agent.contains("Safari/") ? "Safari"
                : agent.contains("MSIE") || agent.contains("Trident/") ? "IE"
                : StringUtils.isBlank(agent) ? "Unknown" : StringUtils.substringBefore(agent, " ");
        return os + "/" + browser;
    }
}
