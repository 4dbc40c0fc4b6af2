package com.zennerix.acl.dal.mapper.ext;

import com.zennerix.acl.model.vo.OperationLogVo;

import java.util.List;
import java.util.Map;

/**
 * 操作日志表 acl_operation_log
 */
public interface OperationLogMapperExt {

    OperationLogVo selectByPrimaryKey(Integer id);

    /** params: keywords, startTime, endTime, systemId, orderParam, orderType */
    List<OperationLogVo> getList(Map<String, Object> params);
}
