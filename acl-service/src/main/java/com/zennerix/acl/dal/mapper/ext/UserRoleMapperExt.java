/*
 * Declares MyBatis operations on user-role links. RoleService replaces a user's roles with
 * deleteByUserId then batchInsert, and refuses to delete roles while countByRoleIds is non-zero.
 */
package com.zennerix.acl.dal.mapper.ext;

import com.zennerix.acl.dal.model.UserRole;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 用户角色关联表 acl_user_role
 */
public interface UserRoleMapperExt {

    int batchInsert(@Param("list") List<UserRole> list);

    int deleteByUserId(Integer userId);

    Integer countByUserIds(@Param("ids") List<Long> ids);

    Integer countByRoleIds(@Param("ids") List<Long> ids);

    /** 用户的未删除角色id */
    List<Integer> getRoleIdByUserId(Integer userId);

    List<Integer> getUserIdByRoleId(Integer roleId);

    /**
     * Resolves role ids from a login token instead of a user id.
     */
    List<Integer> queryRoleIdsByToken(String token);

    /** 角色编码 */
    List<String> queryRolesByToken(String token);

    /** 角色编码 */
    List<String> queryRolesByUserId(Integer userId);
}
