/*
 * Declares MyBatis operations for users: creation, selective update, recycle-bin removal and
 * filtered listing, plus single lookups by id, token, username or mobile and batch lookups by id
 * list or role code.
 */
package com.zennerix.acl.dal.mapper.ext;

import com.zennerix.acl.dal.model.User;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 用户表 acl_user
 */
public interface UserMapperExt {

    /** 新增,回填id */
    int insert(User record);

    int updateByPrimaryKeySelective(User record);

    User selectByPrimaryKey(Integer id);

    /**
     * Returns a primitive boolean, so callers get true or false with no null case.
     */
    boolean existByMobileOrUserName(@Param("mobile") String mobile, @Param("username") String username);

    /** 放入回收站,params: ids */
    int deletes(Map<String, Object> params);

    /** params: keywords, startTime, endTime, orderParam, orderType */
    List<User> getList(Map<String, Object> params);

    User findByToken(String token);

    User findByUsername(String username);

    User findByMobile(String mobile);

    List<User> getListByIds(@Param("ids") List<Integer> ids);

    /** 用户名与密码(MD5)相符的用户 */
    User login(@Param("username") String username, @Param("password") String password);

    /**
     * onlyShowEnable is a boxed Boolean, so it may be passed as null.
     */
    List<User> queryUserByRoleCode(@Param("roleCode") String roleCode, @Param("onlyShowEnable") Boolean onlyShowEnable);

    String queryUserNameByToken(String token);

    List<User> queryAllUser();

    /** 姓名包含name的用户的用户名 */
    List<String> queryUserNameByName(String name);

    /** 手机号与旧密码相符时改为新密码 */
    int updatePassword(@Param("mobile") String mobile, @Param("oldPassword") String oldPassword,
                       @Param("newPassword") String newPassword);
}
