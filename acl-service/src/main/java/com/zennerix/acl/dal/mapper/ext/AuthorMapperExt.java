/*
 * MyBatis mapper for the acl_author permission table. It covers inserts, selective updates,
 * lookups, moving entries to the recycle bin, and queries by system, role and user. Map keys and
 * @Param names are the names the mapped statements bind to, so renaming one here breaks the
 * binding.
 */
package com.zennerix.acl.dal.mapper.ext;

import com.zennerix.acl.dal.model.Author;
import com.zennerix.acl.model.ro.AuthorRo;
import com.zennerix.acl.model.vo.SystemVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 权限表 acl_author
 */
public interface AuthorMapperExt {

    /** 新增,回填id */
    int insertSelective(Author record);

    int updateByPrimaryKeySelective(Author record);

    Author selectByPrimaryKey(Integer id);

    /** 放入回收站(isEnable=2),params: ids */
    int deletes(Map<String, Object> params);

    /**
     * Takes Long ids, while the other lookups in this mapper use Integer.
     */
    Integer countSubAuthors(@Param("ids") List<Long> ids);

    /** 未删除的权限,params: systemId(可空) */
    List<AuthorRo> getList(Map<String, Object> params);

    /** 角色拥有的启用权限,isMenu与urlAddress可空 */
    List<AuthorRo> getAuthorByRoleIdAndSystemId(@Param("roleIds") List<Integer> roleIds, @Param("systemId") Integer systemId,
                                                @Param("isMenu") Byte isMenu, @Param("urlAddress") String urlAddress);

    /**
     * Looks up one permission by system and name together. The same name under another system is a
     * separate lookup.
     */
    Author getByName(@Param("systemId") Integer systemId, @Param("authorName") String authorName);

    /** 全部未删除权限,selected标记角色拥有的权限 */
    List<AuthorRo> getRoleAuthorByRoleId(@Param("roleId") Integer roleId, @Param("keywords") String keywords);

    /** 用户角色拥有权限的系统 */
    List<SystemVo> querySystemsByUserId(Integer userId);
}
