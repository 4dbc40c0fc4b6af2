/*
 * Looks up users and changes passwords for callers outside this system. Each method is a single
 * UserMapperExt call.
 */
package com.zennerix.acl.service;

import com.zennerix.acl.dal.mapper.ext.UserMapperExt;
import com.zennerix.acl.dal.model.User;
import com.zennerix.acl.model.dto.UserDto;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 供其他系统调用的用户管理
 */
@Service
public class UserManagerService {

    @Resource
    private UserMapperExt userMapperExt;

    public User getUserInfoByMobile(String mobile) {
        return userMapperExt.findByMobile(mobile);
    }

    /**
     * 手机号与旧密码(MD5)相符时改为新密码(MD5)
     *
     * @return 更新的行数
     */
    public int chagePassword(UserDto user) {
        // Returns the mapper's row count, where 0 means no row matched the mobile and old
        // password. The values are passed through unchanged, so callers must give them in stored
        // form.
        return userMapperExt.updatePassword(user.getMobile(), user.getOldPassword(), user.getNewPassword());
    }
}
