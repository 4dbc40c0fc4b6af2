/*
 * Serves paged, filtered login-log lists and single records by id, building a parameter map for
 * the mapper and starting paging right before the query.
 */
package com.zennerix.acl.service;

import com.zennerix.acl.dal.mapper.ext.LoginLogMapperExt;
import com.zennerix.acl.dal.model.LoginLog;
import com.zennerix.acl.util.PageUtil;
import com.zennerix.acl.util.ValidateUtil;
import com.github.pagehelper.PageInfo;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 登录日志
 */
@Service
public class LoginLogService {

    @Resource
    private LoginLogMapperExt loginLogMapperExt;

    /**
     * @param startTime 开始日期 yyyy-MM-dd
     * @param endTime   结束日期 yyyy-MM-dd,含当天
     */
    public PageInfo<LoginLog> getPageList(Integer pageNumber, Integer pageSize, String keywords, String startTime,
                                          String endTime, String orderParam, String orderType, Integer systemId) {
        Map<String, Object> paramsMap = new HashMap<>();
        // trimToNull turns blank text into null, so an empty keyword or date reaches the mapper as
        // null rather than "".
        paramsMap.put("keywords", StringUtils.trimToNull(keywords));
        paramsMap.put("startTime", StringUtils.trimToNull(startTime));
        paramsMap.put("endTime", StringUtils.trimToNull(endTime));
        // systemId and the ordering values pass through unchecked and may be null.
        paramsMap.put("systemId", systemId);
        paramsMap.put("orderParam", orderParam);
        paramsMap.put("orderType", orderType);
        // Kept directly before getList so the paging set here applies to that query, whose list
        // PageInfo then wraps.
        PageUtil.startPage(pageNumber, pageSize);
        return new PageInfo<>(loginLogMapperExt.getList(paramsMap));
    }

    public LoginLog getLoginLogById(Integer id) {
        ValidateUtil.notNull(id, "id不能为空");
        return loginLogMapperExt.selectByPrimaryKey(id);
    }
}
