/*
 * Declares MyBatis operations on role-permission links; RoleService replaces a role's links by
 * calling deleteByRoleId and then batchInsert.
 */
package com.zennerix.acl.dal.mapper.ext;

import com.zennerix.acl.dal.model.RoleAuthor;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 角色权限关联表 acl_role_author
 */
public interface RoleAuthorMapperExt {

    int batchInsert(@Param("list") List<RoleAuthor> list);

    int deleteByRoleId(Integer roleId);

    /** 未删除角色对这些权限的关联数 */
    Integer countByAuthorIds(@Param("ids") List<Long> ids);
}
