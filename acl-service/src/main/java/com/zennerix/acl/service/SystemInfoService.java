/*
 * Service for system-info records. Each method checks its arguments with ValidateUtil where
 * needed, then makes one SystemInfoMapperExt call. Write methods turn the affected-row count into
 * a boolean. The paged list sets up PageHelper through PageUtil directly before its query, so the
 * paging lands on that getList call.
 */
package com.zennerix.acl.service;

import com.zennerix.acl.dal.mapper.ext.SystemInfoMapperExt;
import com.zennerix.acl.dal.model.SystemInfo;
import com.zennerix.acl.util.PageUtil;
import com.zennerix.acl.util.ValidateUtil;
import com.github.pagehelper.PageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 系统信息管理
 */
@Service
public class SystemInfoService {

    @Resource
    private SystemInfoMapperExt systemInfoMapperExt;

    /**
     * Succeeds only when exactly one row is inserted. Zero rows or several rows both give false.
     */
    public boolean addModel(SystemInfo record) {
        return systemInfoMapperExt.insertSelective(record) == 1;
    }

    public boolean updateModel(SystemInfo record) {
        return systemInfoMapperExt.updateByPrimaryKeySelective(record) == 1;
    }

    /**
     * 放入回收站
     *
     * @param ids 逗号分隔的id
     */
    public boolean deletes(String ids) {
        // A null, empty or whitespace-only ids string throws PARAM_ILLEGAL before any query runs.
        ValidateUtil.notBank(ids, "id不能为空");
        Map<String, Object> paramsMap = new HashMap<>();
        // The mapper gets a String array under the key "ids", so "3,5" becomes ["3", "5"].
        paramsMap.put("ids", ids.split(","));
        // True when at least one row is affected, so a list where some ids match nothing still
        // reports success.
        return systemInfoMapperExt.deletes(paramsMap) > 0;
    }

    public SystemInfo getById(Integer id) {
        ValidateUtil.notNull(id, "id不能为空");
        return systemInfoMapperExt.selectByPrimaryKey(id);
    }

    public List<SystemInfo> getList() {
        // An empty map passes no keyword or ordering parameters to the shared list query.
        return systemInfoMapperExt.getList(new HashMap<>());
    }

    public PageInfo<SystemInfo> getPageList(Integer pageNum, Integer pageSize, String keywords, String orderParam, String orderType) {
        Map<String, Object> paramsMap = new HashMap<>();
        // Whitespace-only keywords become null rather than an empty string.
        paramsMap.put("keywords", StringUtils.trimToNull(keywords));
        paramsMap.put("orderParam", orderParam);
        paramsMap.put("orderType", orderType);
        // PageHelper pages the next query run on this thread, so startPage must stay directly
        // before getList. A query placed between them would be paged instead.
        PageUtil.startPage(pageNum, pageSize);
        return new PageInfo<>(systemInfoMapperExt.getList(paramsMap));
    }
}
