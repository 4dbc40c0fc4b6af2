/*
 * Manages roles and their links to users and permissions. Role creation and both replace
 * operations run in transactions that roll back on any exception, so a bad id or JSON entry leaves
 * earlier links in place. Replacement deletes every existing link for the role or user, then
 * batch-inserts the new set; recycle-bin deletion is refused while any user still holds a listed
 * role.
 */
package com.zennerix.acl.service;

import com.alibaba.fastjson.JSON;
import com.zennerix.acl.dal.mapper.ext.RoleAuthorMapperExt;
import com.zennerix.acl.dal.mapper.ext.RoleMapperExt;
import com.zennerix.acl.dal.mapper.ext.UserRoleMapperExt;
import com.zennerix.acl.dal.model.Role;
import com.zennerix.acl.dal.model.RoleAuthor;
import com.zennerix.acl.dal.model.UserRole;
import com.zennerix.acl.model.bo.AuthorInfo;
import com.zennerix.acl.model.exception.AdaclCodeType;
import com.zennerix.acl.model.exception.AdaclException;
import com.zennerix.acl.model.ro.RoleAndUsersRo;
import com.zennerix.acl.model.vo.RoleVo;
import com.zennerix.acl.util.PageUtil;
import com.zennerix.acl.util.ValidateUtil;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 角色管理与角色分配
 */
@Service
public class RoleService {

    @Resource
    private RoleMapperExt roleMapperExt;
    @Resource
    private UserRoleMapperExt userRoleMapperExt;
    @Resource
    private RoleAuthorMapperExt roleAuthorMapperExt;

    /**
     * 新增角色并关联用户
     */
    @Transactional(rollbackFor = Exception.class)
    public boolean addModel(RoleAndUsersRo record) {
        Role role = new Role();
        // Copies only properties whose names and types match Role's setters; userIds stays on the
        // request.
        BeanUtils.copyProperties(record, role);
        // A count other than 1 returns false before any user link is written.
        if (roleMapperExt.insertSelective(role) != 1) {
            return false;
        }
        if (StringUtils.isNotBlank(record.getUserIds())) {
            List<UserRole> userRoles = new ArrayList<>();
            // Splits on commas and trims each piece: "3, 5" links users 3 and 5 to the new role,
            // while an empty piece as in "3,,5" throws NumberFormatException and rolls back the
            // role insert.
            for (String userId : record.getUserIds().split(",")) {
                // role.getId() is read from the inserted record, so the mapper must have set the
                // generated key on it.
                userRoles.add(userRole(Integer.valueOf(userId.trim()), role.getId(), record.getCreator()));
            }
            userRoleMapperExt.batchInsert(userRoles);
        }
        return true;
    }

    public boolean updateModel(Role record) {
        return roleMapperExt.updateByPrimaryKeySelective(record) == 1;
    }

    /**
     * 放入回收站;仍有用户拥有的角色不能删除
     *
     * @param ids 逗号分隔的id
     */
    public boolean deletes(String ids) {
        ValidateUtil.notBank(ids, "id不能为空");
        List<Long> idList = new ArrayList<>();
        // Pieces are not trimmed, so "1, 2" throws NumberFormatException before anything is
        // changed.
        for (String id : ids.split(",")) {
            idList.add(Long.valueOf(id));
        }
        // A single remaining user link blocks the whole batch, not just the linked role.
        if (userRoleMapperExt.countByRoleIds(idList) != 0) {
            throw new AdaclException(AdaclCodeType.USER_ROLE_RELATED);
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("ids", idList);
        return roleMapperExt.deletes(paramsMap) > 0;
    }

    public RoleVo getRecordById(Integer id) {
        ValidateUtil.notNull(id, "id不能为空");
        return roleMapperExt.selectVoById(id);
    }

    public PageInfo<RoleVo> getPageList(Integer pageNum, Integer pageSize, String keywords, Integer departmentId,
                                        String orderParam, String orderType) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("keywords", StringUtils.trimToNull(keywords));
        paramsMap.put("departmentId", departmentId);
        paramsMap.put("orderParam", orderParam);
        paramsMap.put("orderType", orderType);
        PageUtil.startPage(pageNum, pageSize);
        return new PageInfo<>(roleMapperExt.getList(paramsMap));
    }

    /**
     * 以给定权限替换角色的全部权限
     *
     * @param authorAndSystemIds AuthorInfo的JSON数组,如 [{"authorId":1,"systemId":1}]
     */
    @Transactional(rollbackFor = Exception.class)
    public void distributionRoleAuthor(Integer roleId, String authorAndSystemIds, Integer loginId) {
        // Delete comes first, so a blank input leaves the role with no permissions; a later parse
        // failure rolls the delete back.
        roleAuthorMapperExt.deleteByRoleId(roleId);
        if (StringUtils.isBlank(authorAndSystemIds)) {
            return;
        }
        List<RoleAuthor> roleAuthors = new ArrayList<>();
        // Each JSON object supplies authorId and systemId; "[]" yields no entries, and the isEmpty
        // check below then skips batchInsert.
        for (AuthorInfo info : JSON.parseArray(authorAndSystemIds, AuthorInfo.class)) {
            RoleAuthor roleAuthor = new RoleAuthor();
            roleAuthor.setRoleId(roleId);
            roleAuthor.setAuthorId(info.getAuthorId());
            roleAuthor.setSystemId(info.getSystemId());
            roleAuthor.setCreator(loginId);
            roleAuthor.setModifier(loginId);
            roleAuthors.add(roleAuthor);
        }
        if (!roleAuthors.isEmpty()) {
            roleAuthorMapperExt.batchInsert(roleAuthors);
        }
    }

    /**
     * 以给定角色替换用户的全部角色
     *
     * @param roleIds 逗号分隔的角色id,为空时清除
     */
    @Transactional(rollbackFor = Exception.class)
    public void distributionUserRole(Integer userId, String roleIds, Integer loginId) {
        // Same replace pattern: "2,7" leaves exactly the links to roles 2 and 7, and a blank
        // string clears all of the user's roles.
        userRoleMapperExt.deleteByUserId(userId);
        if (StringUtils.isBlank(roleIds)) {
            return;
        }
        List<UserRole> userRoles = new ArrayList<>();
        for (String roleId : roleIds.split(",")) {
            userRoles.add(userRole(userId, Integer.valueOf(roleId.trim()), loginId));
        }
        userRoleMapperExt.batchInsert(userRoles);
    }

    /**
     * 全部角色,用户拥有的角色selected为true
     */
    public List<RoleVo> getUserRoleList(Integer userId, String keywords) {
        // keywords is passed untrimmed, unlike in getPageList and getRoleTreeList.
        return roleMapperExt.getUserRoleList(userId, keywords);
    }

    public List<RoleVo> getRoleTreeList(String keywords) {
        Map<String, Object> paramsMap = new HashMap<>();
        // Uses the list query of getPageList, unpaged and without departmentId or ordering keys,
        // which read as null; this method builds no nesting itself.
        paramsMap.put("keywords", StringUtils.trimToNull(keywords));
        return roleMapperExt.getList(paramsMap);
    }

    /**
     * Sets creator and modifier to the same loginId and leaves id, created and updated unset.
     */
    private UserRole userRole(Integer userId, Integer roleId, Integer loginId) {
        UserRole userRole = new UserRole();
        userRole.setUserId(userId);
        userRole.setRoleId(roleId);
        userRole.setCreator(loginId);
        userRole.setModifier(loginId);
        return userRole;
    }
}
