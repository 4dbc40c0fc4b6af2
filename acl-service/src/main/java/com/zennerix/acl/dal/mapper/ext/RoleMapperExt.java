/*
 * Declares the MyBatis role operations behind RoleService: selective insert and update,
 * recycle-bin removal by id list, lookup as RoleVo, and filtered listing.
 */
package com.zennerix.acl.dal.mapper.ext;

import com.zennerix.acl.dal.model.Role;
import com.zennerix.acl.model.vo.RoleVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 角色表 acl_role
 */
public interface RoleMapperExt {

    /**
     * RoleService.addModel reads the record's id right after this call to link users, so it relies
     * on the generated key being set on the record.
     */
    int insertSelective(Role record);

    int updateByPrimaryKeySelective(Role record);

    /** 放入回收站,params: ids */
    int deletes(Map<String, Object> params);

    RoleVo selectVoById(Integer id);

    /** params: keywords, departmentId, orderParam, orderType */
    List<RoleVo> getList(Map<String, Object> params);

    /** 全部角色,selected标记用户拥有的角色 */
    List<RoleVo> getUserRoleList(@Param("userId") Integer userId, @Param("keywords") String keywords);

    /** 以逗号连接的角色名 */
    String getRoleNameById(@Param("ids") List<Integer> ids);

    List<Integer> getDepartmentIdById(@Param("ids") List<Integer> ids);
}
