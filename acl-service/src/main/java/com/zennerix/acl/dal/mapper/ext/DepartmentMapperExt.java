/*
 * MyBatis mapper for the acl_department table. It covers insert, selective update, lookup by id,
 * moving entries to the recycle bin, listing, and turning a list of ids into their names.
 */
package com.zennerix.acl.dal.mapper.ext;

import com.zennerix.acl.dal.model.Department;
import com.zennerix.acl.model.vo.DepartmentVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 部门表 acl_department
 */
public interface DepartmentMapperExt {

    int insertSelective(Department record);

    int updateByPrimaryKeySelective(Department record);

    Department selectByPrimaryKey(Integer id);

    /** 放入回收站,params: ids */
    int deletes(Map<String, Object> params);

    /** 全部未删除部门 */
    List<DepartmentVo> getList();

    /** 以逗号连接的部门名 */
    String getDepartmentNameById(@Param("ids") List<Integer> ids);
}
