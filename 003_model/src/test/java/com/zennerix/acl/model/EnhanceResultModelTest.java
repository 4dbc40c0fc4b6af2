package com.zennerix.acl.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zennerix.acl.model.exception.AdaclCodeType;
import com.zennerix.acl.model.exception.AdaclException;

import org.junit.jupiter.api.Test;

class EnhanceResultModelTest {

	@Test
	void paramIllegalDetailBecomesCodeAndMessage() {
		ResultModel<Boolean> result = new EnhanceResultModel<>(
				new AdaclException(AdaclCodeType.PARAM_ILLEGAL, "用户名不能为空"));
		assertFalse(result.isSuccessed());
		assertEquals("10001999", result.getErrorCode());
		assertEquals("参数非法:用户名不能为空", result.getErrorDesc());

		ResultModel<Boolean> byCode = new EnhanceResultModel<>(AdaclCodeType.USER_ROLE_RELATED);
		assertFalse(byCode.isSuccessed());
		assertEquals("用户角色存在关联关系", byCode.getErrorDesc());
		assertTrue(new ResultModel<>().isSuccessed());
	}
}
