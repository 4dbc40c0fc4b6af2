package com.zennerix.acl.facade;

import com.zennerix.acl.model.dto.UserDto;
import com.zennerix.acl.model.vo.UserVo;
import com.zennerix.util.dto.ResultModel;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Bound to "adsacl", not "acl", so these calls go to a different registered service than the other
 * facades.
 */
@FeignClient(name = "adsacl")
public interface AclUserManagerService {

    /**
     * 注册系统接口<br>
     * @param user
     */
    @RequestMapping(value = "/user/manage/reg",method = RequestMethod.POST)
    void reg(UserDto user);

    /**
     * 修改密码接口<br>
     * @param user
     */
    @RequestMapping(value = "/user/manage/changePassword",method = RequestMethod.POST)
    void changePassword(UserDto user);

    /**
     * Posts the user DTO as the body; with no return value, a failure shows only as an exception.
     */
    @RequestMapping(value = "/user/manage/syncUserInfo",method = RequestMethod.POST)
    void syncUserInfo(UserDto user);

    /**
     * 系统权限验证接口<br>
     * @param token
     * @param systemId
     * @param uri
     */
    @RequestMapping(value = "/user/manage/auth",method = RequestMethod.POST)
    ResultModel<UserVo> auth(String token, Integer systemId, String uri);

}
