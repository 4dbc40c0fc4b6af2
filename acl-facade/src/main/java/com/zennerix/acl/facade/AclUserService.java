package com.zennerix.acl.facade;

import com.zennerix.acl.model.ResultModel;
import com.zennerix.acl.model.ro.UserRo;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 用户查询接口
 *
 */
@FeignClient(name = "adsacl")
public interface AclUserService {

     /**
      * 根据id查询用户
      * @param id, 用户的id
      * @return 用户实体
      */
    @RequestMapping(value = "/user/getById", method = RequestMethod.GET)
    ResultModel<UserRo> getById(@RequestParam(value = "id", required = true) Integer id);

    /**
     * 登录
     * @param username,用户名
     * @param password  密码
     * @return
     */
    @RequestMapping(value = "/user/login", method = RequestMethod.POST)
    ResultModel<UserRo> login(@RequestParam(value = "username", required = true) String username,
                                       @RequestParam(value = "password", required = true) String password);

    /**
     * 根据token查询用户
     * @return 用户实体
     */
    @RequestMapping(value = "/user/getByToken", method = RequestMethod.GET)
    ResultModel<UserRo> getUserByToken(@RequestParam(value = "token", required = true) String token);

    /**
     * 根据用户名查找用户
     * @param username
     * @return
     */
    @RequestMapping(value = "/user/user/getByUsername", method = RequestMethod.GET)
    ResultModel<UserRo> getUserByUsername(@RequestParam("username") String username);

    /**
     * 根据角色查询用户
     * @param roleCode 角色编号
     * @param onlyShowEnable 角色是否启用状态
     * @return key为用户名,value为姓名
     */
    @RequestMapping(value = "/user/queryUserByRoleCode", method = RequestMethod.GET)
    ResultModel<Map<String, String>> queryUserByRoleCode(@RequestParam("roleCode")String roleCode, @RequestParam("onlyShowEnable")Boolean onlyShowEnable);

    /**
     * 查询所有用户
     * @return key为用户名,value为姓名
     */
    @RequestMapping(value = "/user/queryAllUser", method = RequestMethod.GET)
    ResultModel<Map<String, String>> queryAllUser();

    /**
     * 模糊查询
     * @return list
     */
    @RequestMapping(value = "/user/queryUserNameByName", method = RequestMethod.GET)
    ResultModel<List<String>> queryUserNameByName(@RequestParam("name") String name);

}
