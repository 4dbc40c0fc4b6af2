/*
 * Handles departments: insert and update reported as booleans, recycle-bin removal of
 * comma-separated ids, lookup by id, and a keyword-filtered tree built in memory from one full
 * list query, keeping each match together with all its ancestors.
 */
package com.zennerix.acl.service;

import com.zennerix.acl.dal.mapper.ext.DepartmentMapperExt;
import com.zennerix.acl.dal.model.Department;
import com.zennerix.acl.model.vo.DepartmentVo;
import com.zennerix.acl.util.ValidateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 部门管理
 */
@Service
public class DepartmentService {

    @Resource
    private DepartmentMapperExt departmentMapperExt;

    public boolean addModel(Department record) {
        // True only when exactly one row was affected.
        return departmentMapperExt.insertSelective(record) == 1;
    }

    public boolean updateModel(Department record) {
        return departmentMapperExt.updateByPrimaryKeySelective(record) == 1;
    }

    /**
     * 放入回收站
     *
     * @param ids 逗号分隔的id
     */
    public boolean deletes(String ids) {
        ValidateUtil.notBank(ids, "id不能为空");
        Map<String, Object> paramsMap = new HashMap<>();
        // Passes the raw split strings without trimming or number parsing, so "1, 2" reaches the
        // mapper as "1" and " 2".
        paramsMap.put("ids", ids.split(","));
        return departmentMapperExt.deletes(paramsMap) > 0;
    }

    public Department getById(Integer id) {
        ValidateUtil.notNull(id, "id不能为空");
        return departmentMapperExt.selectByPrimaryKey(id);
    }

    /**
     * 部门树;有关键字时只留名称含关键字的部门及其上级部门
     */
    public List<DepartmentVo> getDepartmentByKeywordRecursive(String keywords) {
        List<DepartmentVo> all = departmentMapperExt.getList();
        Map<Integer, DepartmentVo> byId = new HashMap<>();
        for (DepartmentVo department : all) {
            byId.put(department.getId(), department);
        }
        Set<Integer> kept = new HashSet<>();
        for (DepartmentVo department : all) {
            // A blank keyword keeps every department. The loop below walks up from each match, and
            // kept.add returns false on an id already kept, which stops the walk early and also
            // ends it on a parent cycle. Example: A(1, root), B(2, parent 1), C(3, parent 2, named
            // Sales) with keyword sales keep 3, 2, 1; the walk ends when HashMap.get(null) returns
            // null above A.
            if (StringUtils.isBlank(keywords) || StringUtils.containsIgnoreCase(department.getDepartmentName(), keywords.trim())) {
                // 连同上级部门一起保留
                for (DepartmentVo node = department; node != null && kept.add(node.getId()); node = byId.get(node.getParentId())) {
                }
            }
        }
        List<DepartmentVo> roots = new ArrayList<>();
        for (DepartmentVo department : all) {
            if (!kept.contains(department.getId())) {
                continue;
            }
            // A node whose parent is null, missing or not kept becomes a root, so roots keep the
            // order of the list query.
            DepartmentVo parent = department.getParentId() == null ? null : byId.get(department.getParentId());
            if (parent != null && kept.contains(parent.getId())) {
                parent.getChildren().add(department);
            } else {
                roots.add(department);
            }
        }
        return roots;
    }
}
