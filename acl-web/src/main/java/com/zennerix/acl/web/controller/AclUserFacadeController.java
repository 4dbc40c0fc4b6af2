/*
 * Provides login, captcha-image, logout and user-lookup endpoints. Login state lives in Redis
 * under keys formatted from the token with Constant.USER_INFO_KEY and Constant.AUTHOR_USER_KEY;
 * logout deletes both, which makes /author/expire and /user/manage/auth treat the token as logged
 * out. The captcha endpoint writes the image to the response and stores the generated code in
 * Redis for ten minutes. The lookup endpoints wrap UserService results; some convert
 * AdaclException into an error description, others let every exception propagate.
 */
package com.zennerix.acl.web.controller;

import com.zennerix.acl.model.ResultModel;
import com.zennerix.acl.model.constant.Constant;
import com.zennerix.acl.model.exception.AdaclException;
import com.zennerix.acl.model.ro.UserRo;
import com.zennerix.acl.model.vo.UserSystemsVo;
import com.zennerix.acl.service.UserService;
import com.zennerix.acl.util.ImgValidateUtil;
import com.zennerix.acl.util.SessionUtil;

import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户和登录相关接口
 *
 */
@RestController
public class AclUserFacadeController {

    private static final Logger log = LoggerFactory.getLogger(AclUserFacadeController.class);

    @Resource
    private UserService userService;
    @Resource
    private SessionUtil sessionUtil;
    @Resource
    private StringRedisTemplate stringRedisTemplate;

    /**
     * 后台用户登录
     */
    @RequestMapping(value = "/login", method = RequestMethod.POST)
    @ResponseBody
    public ResultModel<UserSystemsVo> login(HttpServletRequest request) {
        ResultModel<UserSystemsVo> resultModel = new ResultModel<>();
        try {
            // Success is set before the service call so the catch block only has to flip it to
            // false and copy the exception message into errorDesc.
            resultModel.setSuccessed(true);
            resultModel.setReturnValue(userService.login(request));
        } catch (Exception e) {
            log.error("登录异常:", e);
            resultModel.setSuccessed(false);
            resultModel.setErrorDesc(e.getMessage());
        }
        return resultModel;
    }

    /**
     * 获取验证码图片
     */
    @RequestMapping(value = "/getImgValidate", method = RequestMethod.GET)
    public void getImgValidate(HttpServletRequest request, HttpServletResponse response) throws Exception {

        // A missing or blank parameter falls back to the default: for example width absent gives
        // 200, height absent gives 80. A non-numeric value makes Integer.valueOf throw
        // NumberFormatException, which leaves the method through its throws clause.
        int width = StringUtils.isBlank(request.getParameter("width")) ? 200 : Integer.valueOf(request
                .getParameter("width"));
        int height = StringUtils.isBlank(request.getParameter("height")) ? 80 : Integer.valueOf(request
                .getParameter("height"));
        // Number of interference lines drawn on the image, 20 unless the request supplies one.
        int interference_line_num = StringUtils.isBlank(request.getParameter("interference_line_num")) ? 20 : Integer
                .valueOf(request.getParameter("interference_line_num"));
        ImgValidateUtil img = new ImgValidateUtil(width, height, Constant.IMG_VALIDATE_CODE_KEY, true,
                interference_line_num, true);
        // The uuid parameter is passed through as given and may be null; the call writes the image
        // to the response and returns the code text.
        String code = img.outputValidateImg(request.getParameter("uuid"), response);
        // The code text itself is the Redis key, with the literal "code" as value, and it expires
        // after 10 minutes.
        stringRedisTemplate.opsForValue().set(code, "code", 10L, TimeUnit.MINUTES);
    }

    /**
     * 登出接口
     *
     * @param token 用户的标识
     */
    @GetMapping("/logout")
    @ResponseBody
    public ResultModel logout(String token) {
        ResultModel result = new ResultModel();
        // isEmpty rather than isBlank, so a whitespace-only token passes and is formatted into
        // keys like any other.
        if (StringUtils.isEmpty(token)) {
            result.setSuccessed(false);
            result.setErrorDesc("登出失败,token为空!");
            log.error("登出失败,token为空!");
        } else {
            final String key = String.format(Constant.USER_INFO_KEY, token);
            // Removing the user-info key is what makes later expire checks report true and auth
            // calls answer USER_NOT_LOGIN.
            stringRedisTemplate.delete(key);
            // The second key, formatted with AUTHOR_USER_KEY from the same token, is deleted too.
            final String authorKey = String.format(Constant.AUTHOR_USER_KEY, token);
            stringRedisTemplate.delete(authorKey);
            // Success is reported whether or not either key existed, so repeating logout with the
            // same token still succeeds.
            result.setSuccessed(true);
        }
        return result;
    }

    /**
     * 根据id查询用户
     *
     * @param id id
     * @return userRo
     */
    @ApiOperation(value = "根据id查询用户")
    @RequestMapping(value = "/user/getById", method = RequestMethod.GET)
    public ResultModel<UserRo> getById(HttpServletRequest request,
                                       @RequestParam(value = "id", required = true) Integer id) {
        ResultModel<UserRo> resultModel = new ResultModel<>();
        try {
            // Only AdaclException is turned into an error description; other exceptions propagate
            // to Spring.
            resultModel.setReturnValue(userService.getRecordById(id));
        } catch (AdaclException ex) {
            resultModel.setSuccessed(false);
            resultModel.setErrorDesc(ex.getMessage());
        }
        return resultModel;
    }

    /**
     * 登录
     *
     * @param username 用户名
     * @param password 密码
     * @return userRo
     */
    @ApiOperation("登录")
    @RequestMapping(value = "/user/login", method = RequestMethod.POST)
    public ResultModel<UserRo> login(@RequestParam(value = "username", required = true) String username,
                                     @RequestParam(value = "password", required = true) String password) {
        ResultModel<UserRo> resultModel = new ResultModel<>();
        try {
            // The two-argument overload is a separate POST endpoint at /user/login; failures of
            // type AdaclException are reported through errorDesc.
            resultModel.setReturnValue(userService.login(username, password));
        } catch (AdaclException ex) {
            resultModel.setSuccessed(false);
            resultModel.setErrorDesc(ex.getMessage());
        }
        return resultModel;
    }

    /**
     * 根据token查询用户
     */
    @ApiOperation("根据token查询用户")
    @RequestMapping(value = "/user/getByToken", method = RequestMethod.GET)
    public ResultModel<UserRo> getUserByToken(@RequestParam(value = "token", required = true) String token) {
        ResultModel<UserRo> resultModel = new ResultModel<>();
        try {
            resultModel.setReturnValue(userService.getRecordByToken(token));
        } catch (AdaclException ex) {
            resultModel.setSuccessed(false);
            resultModel.setErrorDesc(ex.getMessage());
        }
        return resultModel;
    }

    @RequestMapping("/user/user/getByUsername")
    public ResultModel<UserRo> getUserByUsername(@RequestParam("username") String username) {
        ResultModel<UserRo> resultModel = new ResultModel<>();
        // No exception handling; whatever the service throws propagates.
        resultModel.setReturnValue(userService.getRecordByUsername(username));
        return resultModel;
    }

    /**
     * 根据角色code查询对应的用户
     */
    @GetMapping("/user/queryUserByRoleCode")
    public ResultModel<Map<String,String>> queryUserByRoleCode(String roleCode, @RequestParam(required = false, defaultValue = "false") Boolean onlyShowEnable){
        ResultModel<Map<String, String>> resultModel = new ResultModel<>();
        resultModel.setReturnValue(userService.queryUserByRoleCode(roleCode,onlyShowEnable));
        return resultModel;
    }

    /**
     * 查询所有用户,key为用户名,value为姓名
     */
    @GetMapping("/user/queryAllUser")
    public ResultModel<Map<String, String>> queryAllUser() {
        ResultModel<Map<String, String>> resultModel = new ResultModel<>();
        // The map from the service is returned as is, with no error handling.
        resultModel.setReturnValue(userService.queryAllUser());
        return resultModel;
    }

    /**
     * 姓名包含name的用户的用户名
     */
    @GetMapping("/user/queryUserNameByName")
    public ResultModel<List<String>> queryUserNameByName(@RequestParam("name") String name) {
        ResultModel<List<String>> resultModel = new ResultModel<>();
        // The name is required; the service's list is returned without further filtering.
        resultModel.setReturnValue(userService.queryUserNameByName(name));
        return resultModel;
    }

}
