/*
 * Declares MyBatis operations for system records: selective insert and update, lookup by id,
 * recycle-bin removal by ids, and filtered, ordered listing.
 */
package com.zennerix.acl.dal.mapper.ext;

import com.zennerix.acl.dal.model.SystemInfo;

import java.util.List;
import java.util.Map;

/**
 * 系统表 acl_system_info
 */
public interface SystemInfoMapperExt {

    int insertSelective(SystemInfo record);

    int updateByPrimaryKeySelective(SystemInfo record);

    SystemInfo selectByPrimaryKey(Integer id);

    /** 放入回收站,params: ids */
    int deletes(Map<String, Object> params);

    /** params: keywords, orderParam, orderType */
    List<SystemInfo> getList(Map<String, Object> params);
}
