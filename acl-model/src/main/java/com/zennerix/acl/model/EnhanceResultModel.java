/*
 * A ResultModel whose constructors build a failed result, either from an AdaclException or
 * directly from an AdaclCodeType. The no-argument constructor keeps the parent's defaults, so the
 * result counts as successful.
 */
package com.zennerix.acl.model;

import com.zennerix.acl.model.exception.AdaclCodeType;
import com.zennerix.acl.model.exception.AdaclException;

/**
 * 由异常码或异常构造的失败结果
 *
 * @param <T> 返回值类型
 */
public class EnhanceResultModel<T> extends ResultModel<T> {

	public EnhanceResultModel() {
	}

	public EnhanceResultModel(AdaclException e) {
		setSuccessed(false);
		setErrorCode(e.getErrorCode());
		// The message already carries any detail formatted in by the two-argument AdaclException
		// constructor.
		setErrorDesc(e.getMessage());
	}

	public EnhanceResultModel(AdaclCodeType codeType) {
		setSuccessed(false);
		setErrorCode(codeType.getErrorCode());
		setErrorDesc(codeType.getErrorMsg());
	}
}
