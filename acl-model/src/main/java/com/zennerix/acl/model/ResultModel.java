/*
 * A generic response envelope holding a success flag, an error code, a description and a typed
 * payload. Utils.sendErrorMsg fills it for denials. AclAuthInterceptor reads it, and treats a
 * successful result whose code is "403" as a denial.
 */
package com.zennerix.acl.model;

/**
 * 接口返回结果
 *
 * @param <T> 返回值类型
 */
public class ResultModel<T> extends BaseModel {

	/** 是否成功,未设置时为成功 */
	private boolean successed = true;

	/**
	 * A string code, compared as text by callers: for example, the value "403" rather than the
	 * number.
	 */
	private String errorCode;

	private String errorDesc;

	/**
	 * The payload. It is meaningful only when successed is true.
	 */
	private T returnValue;

	public boolean isSuccessed() {
		return successed;
	}

	public void setSuccessed(boolean successed) {
		this.successed = successed;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}

	public T getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(T returnValue) {
		this.returnValue = returnValue;
	}
}
