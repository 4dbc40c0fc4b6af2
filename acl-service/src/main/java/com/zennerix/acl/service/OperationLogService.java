/*
 * Serves paged, filtered operation-log lists and single records by id, mapping filters into a
 * parameter map and starting paging right before the query.
 */
package com.zennerix.acl.service;

import com.zennerix.acl.dal.mapper.ext.OperationLogMapperExt;
import com.zennerix.acl.model.vo.OperationLogVo;
import com.zennerix.acl.util.PageUtil;
import com.zennerix.acl.util.ValidateUtil;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 操作日志
 */
@Service
public class OperationLogService {

    @Resource
    private OperationLogMapperExt operationLogMapperExt;

    public PageInfo<OperationLogVo> getPageList(Integer pageNumber, Integer pageSize, String keywords, Date startTime,
                                                Date endTime, String orderParam, String orderType, Integer systemId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("keywords", StringUtils.trimToNull(keywords));
        // Dates pass through as Date objects, possibly null; only keywords is trimmed, unlike the
        // string dates in LoginLogService.
        paramsMap.put("startTime", startTime);
        paramsMap.put("endTime", endTime);
        paramsMap.put("systemId", systemId);
        paramsMap.put("orderParam", orderParam);
        paramsMap.put("orderType", orderType);
        // Must stay directly before getList so the paging set here applies to that query; PageInfo
        // then wraps its list.
        PageUtil.startPage(pageNumber, pageSize);
        return new PageInfo<>(operationLogMapperExt.getList(paramsMap));
    }

    public OperationLogVo getOperationLogById(Integer id) {
        ValidateUtil.notNull(id, "id不能为空");
        return operationLogMapperExt.selectByPrimaryKey(id);
    }
}
