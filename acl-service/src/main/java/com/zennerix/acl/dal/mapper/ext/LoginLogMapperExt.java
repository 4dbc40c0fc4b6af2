package com.zennerix.acl.dal.mapper.ext;

import com.zennerix.acl.dal.model.LoginLog;

import java.util.List;
import java.util.Map;

/**
 * 登录日志表 acl_login_log
 */
public interface LoginLogMapperExt {

    int insertSelective(LoginLog record);

    LoginLog selectByPrimaryKey(Integer id);

    /** params: keywords, startTime, endTime(yyyy-MM-dd), systemId, orderParam, orderType */
    List<LoginLog> getList(Map<String, Object> params);
}
