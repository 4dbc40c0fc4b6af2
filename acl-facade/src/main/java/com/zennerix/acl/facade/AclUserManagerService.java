package com.zennerix.acl.facade;

import com.zennerix.acl.model.ResultModel;
import com.zennerix.acl.model.dto.UserDto;
import com.zennerix.acl.model.vo.UserVo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 用户注册和强制同步个人信息
 *
 */
@FeignClient(name = "adsacl")
public interface AclUserManagerService {

    /**
     * 注册、同步用户信息
     * @param user
     */
    @RequestMapping(value = "/user/manage/reg", method = RequestMethod.POST)
    void reg(UserDto user);

    /**
     * 修改密码
     * @param user
     */
    @RequestMapping(value = "/user/manage/changePassword", method = RequestMethod.POST)
    void changePassword(UserDto user);

    /**
     * 同步用户信息
     * @param user
     */
    @RequestMapping(value = "/user/manage/syncUserInfo", method = RequestMethod.POST)
    void syncUserInfo(UserDto user);

    /**
     * 验证权限
     * 
     * @param token
     * @param systemId
     * @param urlAddress
     * @return
     */
    @RequestMapping(value = "/user/manage/auth", method = RequestMethod.POST)
    ResultModel<UserVo> auth(@RequestParam("token") String token, @RequestParam("systemId") Integer systemId,
            @RequestParam("urlAddress") String urlAddress);

}
