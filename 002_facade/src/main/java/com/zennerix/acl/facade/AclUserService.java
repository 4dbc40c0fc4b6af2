package com.zennerix.acl.facade;

import com.zennerix.acl.model.ro.UserRo;
import com.zennerix.util.dto.ResultModel;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Uses the service name "acl", shared with AclAuthorService.
 */
@FeignClient(name = "acl")
public interface AclUserService {

    /**
     * 获取用户信息<br>
     * @param id 用户ID
     */
    @RequestMapping(value = "/user/getById",method = RequestMethod.GET)
    ResultModel<UserRo> getById(@RequestParam(value = "id",required = true)Integer id);

    /**
     * 用户登录<br>
     * @param username 用户名称
     * @param password 密码
     */
    @RequestMapping(value = "/user/login",method = RequestMethod.POST)
    ResultModel<UserRo> login(@RequestParam(value = "username",required = true)String username,
                              @RequestParam(value = "password",required = true)String password);

    /**
     * 获取用户信息 <br>
     * @param token 用户token
     */
    @RequestMapping(value = "/user/getByToken",method = RequestMethod.GET)
    ResultModel<UserRo> getUserByToken(@RequestParam(value = "token",required = true)String token);
}
