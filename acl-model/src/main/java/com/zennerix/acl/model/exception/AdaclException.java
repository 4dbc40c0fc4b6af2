/*
 * An unchecked exception that carries an error code, with both the code and the message taken from
 * an AdaclCodeType. EnhanceResultModel converts one into a failed result.
 */
package com.zennerix.acl.model.exception;

/**
 * 权限系统业务异常
 */
public class AdaclException extends RuntimeException {

	private final String errorCode;

	public AdaclException(AdaclCodeType codeType) {
		super(codeType.getErrorMsg());
		this.errorCode = codeType.getErrorCode();
	}

	/**
	 * @param detail 填入异常信息中的 %s,如 PARAM_ILLEGAL 的"参数非法:%s"
	 */
	public AdaclException(AdaclCodeType codeType, String detail) {
		// String.format substitutes the detail into the code type's message. A message with no %s
		// drops the detail. A message with more than one specifier throws
		// MissingFormatArgumentException.
		super(String.format(codeType.getErrorMsg(), detail));
		this.errorCode = codeType.getErrorCode();
	}

	public String getErrorCode() {
		return errorCode;
	}
}
