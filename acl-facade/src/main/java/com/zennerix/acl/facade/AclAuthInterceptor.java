/*
 * Gates each Spring MVC request before its handler runs, by sending a token, a fixed system id and
 * the request path to the remote auth call of AclUserManagerService. The token comes from
 * Utils.getToken. The path can first be rewritten by the optional changeRequestURI function. On
 * success the returned UserVo and its username are put into request attributes and the handler
 * proceeds. On any denial or error, throwException decides the outcome: a NoPermissionException is
 * thrown, or Utils.sendErrorMsg writes a JSON ResultModel and false is returned. postHandle and
 * afterCompletion do nothing.
 */
package com.zennerix.acl.facade;

import com.zennerix.acl.model.ResultModel;
import com.zennerix.acl.model.exception.AdaclCodeType;
import com.zennerix.acl.model.vo.UserVo;

import java.util.function.Function;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

/**
 * 权限管理系统登录校验
 * 
 * @see HandlerInterceptor
 * 
 */
public class AclAuthInterceptor implements HandlerInterceptor {

	private static final Logger LOGGER = LoggerFactory.getLogger(AclAuthInterceptor.class);

	/**
	 * The container fills this field, not the constructors, so the interceptor must be a managed
	 * bean. If it is built with new and not registered, the auth call throws NullPointerException,
	 * and the catch block turns that into the system-error denial.
	 */
	@Resource
	private AclUserManagerService aclUserManagerService;
	/**
	 * 系统ID
	 */
	private final int SYSTEM_ID;

	/**
	 * 当前登录的用户
	 */
	public static final String USER_KEY = "user";

	/**
	 * 当前登录的用户名
	 */
	protected static final String SESSION_USER_NAME = "user_name";

	/**
	 * Maps the raw request URI to the path sent for checking. When it is null, the raw URI is
	 * checked unchanged.
	 */
	private Function<String, String> changeRequestURI;

	/**
	 * Set once in the constructor. It chooses, for every outcome other than success, between
	 * throwing and writing a JSON error.
	 */
	private boolean throwException;

	/**
	 * Same as the three-argument constructor with no URI mapping and throwException false.
	 */
	public AclAuthInterceptor(int systemId) {
		this(systemId, null);
	}

	/**
	 * Same as the three-argument constructor with throwException false.
	 */
	public AclAuthInterceptor(int systemId, Function<String, String> changeRequestURI) {
		this(systemId, changeRequestURI, false);
	}

	/**
	 * When throwException is true, every denial throws NoPermissionException. Otherwise an error
	 * message is written to the response and false is returned.
	 */
	public AclAuthInterceptor(int systemId, Function<String, String> changeRequestURI, boolean throwException) {
		this.SYSTEM_ID = systemId;
		this.changeRequestURI = changeRequestURI;
		this.throwException = throwException;
	}

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
		// The token is read before the try block, so an exception while reading it reaches the
		// caller without the conversion done in the catch below.
		String token = Utils.getToken(request);
		try {
			LOGGER.debug("请求权限管理系统,systemId={},uri={}", SYSTEM_ID, request.getRequestURI());
			// Null means neither a request parameter nor a cookie named token held a non-blank
			// value. This is checked before the remote call, so a request without a token never
			// reaches the service.
			if (token == null) {
				if (throwException) {
					throw new NoPermissionException("用户未登录");
				}
				Utils.sendErrorMsg(response, "用户未登录", AdaclCodeType.USER_NOT_LOGIN.getErrorCode());
				return false;
			}

			String checkUri = request.getRequestURI();
			// Only the permission check uses the mapped URI. The logs record both the raw and the
			// mapped path.
			if (null != changeRequestURI) {
				checkUri = changeRequestURI.apply(checkUri);
			}

			// The client IP is used only in the log lines below and plays no part in the decision.
			final String ip = Utils.getIp(request);
			ResultModel<UserVo> result = aclUserManagerService.auth(token, SYSTEM_ID, checkUri);
			if (!result.isSuccessed()) {
				if (throwException) {
					// The thrown message is the service's own error description. The catch below
					// rethrows it unchanged.
					throw new NoPermissionException(result.getErrorDesc());
				}
				// 鉴权失败
				Utils.sendErrorMsg(response, result.getErrorDesc(), result.getErrorCode());
				LOGGER.warn("权限系统拒绝,msg={}", result.getErrorDesc());
				return false;
			}
			// A successful result whose error code is "403" still means the user lacks access to
			// this path. This check must stay after the isSuccessed check.
			if (StringUtils.equals(HttpStatus.FORBIDDEN.value() + "", result.getErrorCode())) {
				if (throwException) {
					throw new NoPermissionException("权限不足");
				}
				// Unlike the not-logged-in case, the written error code here is empty.
				Utils.sendErrorMsg(response, "权限不足,如需继续访问请联系管理员", "");
				LOGGER.info("({}) - SYSTEM: {} 无权限，访问路径：{} 鉴权路径：{}", ip, SYSTEM_ID,
						request.getRequestURI(), checkUri);
				return false;
			}
			// A successful result is expected to carry a user. If it is null, getUsername throws,
			// and the catch turns that into the system-error denial.
			UserVo userVo = result.getReturnValue();
			// These request attributes are set only when the check succeeds. No later step fills
			// them on a denied request.
			request.setAttribute(USER_KEY, userVo);
			request.setAttribute(SESSION_USER_NAME, userVo.getUsername());
			LOGGER.info("{}({}) - 用户权限验证成功，访问路径：{} 鉴权路径：{}", userVo.getUsername(), ip, request.getRequestURI(), checkUri);
			// Returning true is the only path that lets the handler run.
			return true;
		} catch (Exception e) {
			if (throwException) {
				if (e instanceof NoPermissionException) {
					throw e;
				}
				throw new NoPermissionException("权限系统异常,请稍候再试", e);
			}
			LOGGER.error("请求权限管理系统发生异常,systemId={},uri={}:", SYSTEM_ID, request.getRequestURI(), e);
			Utils.sendErrorMsg(response, "权限系统异常,请稍候再试", "");
			return false;
		}
	}

	/**
	 * Does nothing. The interceptor keeps no per-request state to finish or clean up.
	 */
	@Override
	public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
			ModelAndView modelAndView) throws Exception {

	}

	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex)
			throws Exception {

	}

	/**
	 * Unchecked, so it can leave preHandle without being declared and reach the application's own
	 * exception handling. When it is thrown, nothing is written to the response here.
	 */
	public static class NoPermissionException extends RuntimeException {
		public NoPermissionException() {
			super();
		}

		public NoPermissionException(String message) {
			super(message);
		}

		public NoPermissionException(String message, Throwable cause) {
			super(message, cause);
		}

		public NoPermissionException(Throwable cause) {
			super(cause);
		}

		public NoPermissionException(String message, Throwable cause, boolean enableSuppression,
				boolean writableStackTrace) {
			super(message, cause, enableSuppression, writableStackTrace);
		}
	}

}
