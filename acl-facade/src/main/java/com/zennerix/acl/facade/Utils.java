/*
 * Static helpers for the interceptor: finding the login token, finding the client IP, and writing
 * a failed ResultModel as JSON to the response. The private constructor prevents instances.
 */
package com.zennerix.acl.facade;

import com.alibaba.fastjson.JSON;
import com.zennerix.acl.model.ResultModel;

import java.io.IOException;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

/**
 * 拦截器工具方法
 */
public final class Utils {

	/**
	 * The same name is used for the request parameter and for the cookie.
	 */
	private static final String TOKEN = "token";

	private Utils() {
	}

	/**
	 * 取请求参数token,没有时取名为token的cookie
	 */
	public static String getToken(HttpServletRequest request) {
		String token = request.getParameter(TOKEN);
		// A non-blank parameter wins over any cookie. A blank parameter falls through to the
		// cookie lookup.
		if (StringUtils.isNotBlank(token)) {
			return token;
		}
		// getCookies returns null when the request has no cookies, so it is checked before the
		// loop.
		if (request.getCookies() != null) {
			for (Cookie cookie : request.getCookies()) {
				if (TOKEN.equals(cookie.getName()) && StringUtils.isNotBlank(cookie.getValue())) {
					return cookie.getValue();
				}
			}
		}
		return null;
	}

	/**
	 * 客户端IP,经代理时取X-Forwarded-For的第一个
	 */
	public static String getIp(HttpServletRequest request) {
		String ip = request.getHeader("X-Forwarded-For");
		// A missing, blank or "unknown" header falls back to the socket peer address.
		if (StringUtils.isBlank(ip) || "unknown".equalsIgnoreCase(ip)) {
			return request.getRemoteAddr();
		}
		// Keeps the first entry of a proxy chain: a header value "c1, p1" gives "c1".
		return StringUtils.substringBefore(ip, ",").trim();
	}

	/**
	 * 以JSON写出失败结果
	 */
	public static void sendErrorMsg(HttpServletResponse response, String msg, String code) throws IOException {
		ResultModel<Object> result = new ResultModel<>();
		result.setSuccessed(false);
		result.setErrorCode(code);
		result.setErrorDesc(msg);
		// The encoding is set before getWriter is first called, because a character encoding set
		// after the writer is obtained does not apply to it.
		response.setCharacterEncoding("UTF-8");
		response.setContentType("application/json;charset=UTF-8");
		response.getWriter().write(JSON.toJSONString(result));
		response.getWriter().flush();
	}
}
