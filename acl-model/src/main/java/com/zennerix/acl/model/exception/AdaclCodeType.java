/*
 * Enumerates result codes, each pairing an eight-digit code string with a Chinese message; static
 * helpers compare a raw code string against the success and in-progress codes.
 */
package com.zennerix.acl.model.exception;

/** 
 * 异常码
 */
public enum AdaclCodeType {

	/** 结果码：成功 */
	SUCCESS("00000000", "成功"),
	
	/** 结果码：处理中 */
	HANDLING("00000001", "正在处理中，请您耐心等待"),
	
	/** 结果码：用户未登录 */
	USER_NOT_LOGIN("10000002", "用户未登录"),
	
	/** 结果码：TOKEN非法 */
	TOKEN_ILLEGAL("10000003", "TOKEN非法"),
	
	/** 权限不足，禁止访问 */
	PERMISSION_DECLINE("10000004", "权限不足,禁止访问!"),
	
	/** 结果码：系统错误 */
	SYSTEM_ERROR("10009999", "系统异常，请稍后再试"),
	
	/** 操作未执行 */
	OPERATION_NOT_EXECUTED("10009998", "操作未执行"),
	
	/** 操作不支持 */
	OPERATION_NOT_SUPPORTED("10009997", "操作不支持"),
	
	/** 数据异常 */
	DATA_ANOMALY("10009996", "数据异常"),
	
	/** 用户角色存在关联关系 */
	USER_ROLE_RELATED("10001000", "用户角色存在关联关系"),
	
	/** 权限角色存在关联关系 */
	AUTHOR_ROLE_RELATED("10001001", "权限角色存在关联关系"),
	
	/** 暂不支持直接删除父级节点 */
	DROP_PARENT_NODE_NOT_SUPPORT("10001005", "暂不支持直接删除父级节点"),
	
	/** 用户名或手机号已存在 **/
	USERNAME_MOBILE_EXIST("10001010", "用户名或手机号已存在"),
	
	/** 结果码：参数合法性校验失败 */
	PARAM_ILLEGAL("10001999", "参数非法:%s");

	/**
	 * The PARAM_ILLEGAL message carries a %s slot for the detail, so it must be formatted before
	 * display.
	 */
	private String errorCode;

	private String errorMsg;

	private AdaclCodeType(String errorCode, String errorMsg) {

		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	/**
	 * Calls equals on the constant's own code, so a null resultCode returns false rather than
	 * throwing.
	 */
	public static boolean isSuccess(String resultCode) {
		return SUCCESS.getErrorCode().equals(resultCode);
	}

	/**
	 * Same null-tolerant comparison, against 00000001.
	 */
	public static boolean isHandling(String resultCode) {
		return HANDLING.getErrorCode().equals(resultCode);
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}
}
