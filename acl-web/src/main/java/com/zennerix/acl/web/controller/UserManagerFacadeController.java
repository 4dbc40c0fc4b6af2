/*
 * Provides user-management endpoints: registration, syncing a user by mobile number, URL
 * authorization by token, and two password-change routes. auth reads the logged-in user's JSON
 * from Redis under the token-derived key, renews its lifetime and asks AuthorService whether that
 * user may reach the URL. changePwd finds the mobile number from that same Redis session and then
 * runs changePassword with captcha checking turned off. The two private check methods return
 * concatenated error messages, where an empty string means the input passed. The env field, read
 * from spring.profiles.active, decides whether auth accepts the TOKEN constant.
 */
package com.zennerix.acl.web.controller;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.acl.dal.model.User;
import com.zennerix.acl.model.ResultModel;
import com.zennerix.acl.model.constant.Constant;
import com.zennerix.acl.model.dto.UserDto;
import com.zennerix.acl.model.exception.AdaclCodeType;
import com.zennerix.acl.model.vo.UserVo;
import com.zennerix.acl.service.UserManagerService;
import com.zennerix.acl.service.UserService;
import com.zennerix.acl.service.author.AuthorService;
import com.zennerix.acl.util.ImgValidateUtil;
import com.zennerix.acl.util.MD5Util;

import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户管理相关接口
 *
 */
@EnableAutoConfiguration
@RefreshScope
@RestController
public class UserManagerFacadeController {

    private static final Logger log = LoggerFactory.getLogger(UserManagerFacadeController.class);

    @Resource
    private StringRedisTemplate stringRedisTemplate;
    @Autowired
    private UserManagerService userManagerService;
    @Autowired
    private UserService userService;
    @Resource
    private AuthorService authorService;
    /**
     * Compared with "test" and "dev" in auth; any other profile disables the TOKEN shortcut.
     */
    @Value("${spring.profiles.active}")
    private String env;
    /**
     * In test or dev, a request whose token equals this value makes auth return the UserVo stored
     * in Redis under this raw token, with no URL or permission check.
     */
    private static final String TOKEN = "YOUR_TEST_TOKEN";

    /**
     * 注册用户
     *
     * @param user 用户信息,校验后存放到DB
     * @return 封装操作结果
     */
    @RequestMapping(value = "/user/manage/reg", method = RequestMethod.POST)
    public ResultModel<UserVo> reg(@RequestBody User user) {
        ResultModel<UserVo> resultModel = new ResultModel<>();
        // An empty message means every required field is present; otherwise the joined messages go
        // back with successed false and nothing is saved.
        String msg = checkUserParam(user);
        if (msg.length() > 0) {
            resultModel.setSuccessed(Boolean.FALSE);
            resultModel.setErrorDesc(msg);
            return resultModel;
        }
        // The result of addUser is not inspected and the response carries no UserVo.
        userService.addUser(user);
        return resultModel;
    }

    /**
     * 权限访问鉴定
     *
     * @param token      根据这个验证用户的合法性
     * @param systemId   系统ID
     * @param urlAddress 需要访问的地址
     * @return 封装着返回的结果
     */
    @RequestMapping(value = "/user/manage/auth", method = RequestMethod.POST)
    public ResultModel<UserVo> auth(@RequestParam("token") String token,
                                    @RequestParam("systemId") Integer systemId,
                                    @RequestParam("urlAddress") String urlAddress) {

        log.debug("请求权限管理系统,token={},systemId={},uri={}", token, systemId, urlAddress);
        ResultModel<UserVo> resultModel = new ResultModel<>();

        //如果是测试环境，并且这次的token是测试token
        if (("test".equals(env) || "dev".equals(env)) && TOKEN.equals(token)) {
            // The raw token is the Redis key here, not the USER_INFO_KEY-formatted key used by the
            // normal path.
            String json = stringRedisTemplate.opsForValue().get(token);
            UserVo userVo = JSONObject.parseObject(json, UserVo.class);
            resultModel.setSuccessed(true);
            resultModel.setReturnValue(userVo);
            return resultModel;
        }

        // The blank-URL check comes after the test shortcut, so that shortcut ignores urlAddress.
        if (StringUtils.isBlank(urlAddress)) {
            resultModel.setSuccessed(false);
            resultModel.setErrorDesc("url为空");
            return resultModel;
        }

        String key = String.format(Constant.USER_INFO_KEY, token);
        String result = stringRedisTemplate.opsForValue().get(key);
        if (StringUtils.isNotBlank(result)) {
            // Writing back the same JSON with a 24-hour TTL renews the session on every authorized
            // call.
            stringRedisTemplate.opsForValue().set(key, result, 24L, TimeUnit.HOURS);
            UserVo user = JSONObject.parseObject(result, UserVo.class);
            // Collapses doubled slashes before the permission lookup, e.g. "/a//b" becomes "/a/b";
            // replacement is non-overlapping, so "///x" becomes "//x".
            String url = urlAddress.replace("//", "/");
            boolean hasAuthor = authorService.isHasAuthorWithCache(systemId, user.getId(), token, url);
            // The user is returned even when access is denied; denial is signalled only through
            // errorCode and errorDesc, and successed is left untouched.
            resultModel.setReturnValue(user);
            if (!hasAuthor) {
                // HttpStatus.FORBIDDEN.value() is 403, so the error code is the string "403".
                resultModel.setErrorCode(HttpStatus.FORBIDDEN.value() + "");
                resultModel.setErrorDesc("无访问权限");
            }
        } else {
            // A missing or blank session entry is reported with the USER_NOT_LOGIN code and
            // message, with successed false.
            resultModel.setErrorDesc(AdaclCodeType.USER_NOT_LOGIN.getErrorMsg());
            resultModel.setErrorCode(AdaclCodeType.USER_NOT_LOGIN.getErrorCode());
            resultModel.setSuccessed(false);
        }
        return resultModel;
    }

    /**
     * 同步用户数据信息
     * 如果手机号在DB中已经存在则，对旧的信息进行编辑
     * 如果手机号不存在,则新添用户
     *
     * @param user 用户DTO
     * @return 封装着返回结果
     */
    @RequestMapping(value = "/user/manage/syncUserInfo", method = RequestMethod.POST)
    public ResultModel<UserVo> syncUserInfo(@RequestBody User user) {
        ResultModel<UserVo> resultModel = new ResultModel<>();
        String msg = checkUserParam(user);
        if (msg.length() > 0) {
            resultModel.setSuccessed(Boolean.FALSE);
            resultModel.setErrorDesc(msg);
            return resultModel;
        }
        // The mobile number is the matching key; copying the stored id onto the incoming user
        // makes updateUser target the existing row.
        User userInDb = userManagerService.getUserInfoByMobile(user.getMobile());
        if (null != userInDb) {
            user.setId(userInDb.getId());
            userService.updateUser(user);
        } else {
            userService.addUser(user);
        }
        return resultModel;
    }


    /**
     * 修改用户名密码
     *
     * @param user 用户DTO
     * @return 封装有操作的结果
     */
    @RequestMapping(value = "/user/manage/changePassword", method = RequestMethod.POST)
    public ResultModel<Boolean> changePassword(HttpServletRequest request, @RequestBody UserDto user) {
        ResultModel<Boolean> resultModel = new ResultModel<>();
        // Validation runs on the raw passwords, so the repeat comparison happens before hashing;
        // only old and new passwords are hashed afterwards.
        String msg = checkChangePasswordParam(user);
        if (msg.length() > 0) {
            resultModel.setReturnValue(Boolean.FALSE);
            resultModel.setSuccessed(Boolean.FALSE);
            resultModel.setErrorDesc(msg);
            return resultModel;
        }

        try {
            // If hashing throws, the error is only logged and the method carries on with whatever
            // password values the DTO then holds.
            user.setOldPassword(MD5Util.md5(user.getOldPassword()));
            user.setNewPassword(MD5Util.md5(user.getNewPassword()));
        } catch (Exception e) {
            log.error("获取md5信息摘要异常", e);
        }

        // A null flag counts as false, so the captcha is checked unless the caller explicitly sets
        // true, as changePwd does.
        if (user.getIgnoreValidateCode() == null || !user.getIgnoreValidateCode()) {
            //验证码校验
            try {
                // Any exception during captcha validation is treated as a failure and reported as
                // "验证码异常" rather than propagated.
                if (!ImgValidateUtil.validateIgnoreCase(request, user.getValidateCode(),
                        Constant.IMG_VALIDATE_CODE_KEY)) {
                    resultModel.setReturnValue(Boolean.FALSE);
                    resultModel.setSuccessed(Boolean.FALSE);
                    resultModel.setErrorDesc("验证码不正确");
                    return resultModel;
                }
            } catch (Exception e) {
                log.error("验证validateCode出错", e);
                resultModel.setReturnValue(Boolean.FALSE);
                resultModel.setSuccessed(Boolean.FALSE);
                resultModel.setErrorDesc("验证码异常");
                return resultModel;
            }
        }
        // A zero result is read as a wrong mobile or old password; that branch sets returnValue
        // false and errorDesc but leaves successed as it was.
        int rs = userManagerService.chagePassword(user);
        if (rs == 0) {
            resultModel.setReturnValue(Boolean.FALSE);
            resultModel.setErrorDesc("用户名或者密码错误");
        }
        return resultModel;
    }


    /**
     * 某一个系统下的用户可以通过这个方法来修改密码,系统的用户登录成功缓存的有token
     * 所以第三方系统只需要提供token及相应的数据就行
     *
     * @param request              request
     * @param token                token
     * @param oldPassword          旧密码
     * @param newPassword          新密码
     * @param newPasswordRepeat    重复密码
     * @return 封装有操作的结果
     */
    @RequestMapping(value = "/user/manage/changePwd", method = RequestMethod.POST)
    public ResultModel<Boolean> changePwd(HttpServletRequest request,
                                          @RequestParam("token") String token,
                                          @RequestParam("oldPassword") String oldPassword,
                                          @RequestParam("newPassword") String newPassword,
                                          @RequestParam("newPasswordRepeat") String newPasswordRepeat) {

        UserDto user = new UserDto();
        //1、查询redis中缓存的用户信息,如果不存在返回用户未登录
        String redisKey = String.format(Constant.USER_INFO_KEY, token);
        // A missing key gives a null string, and the parsed userVo is then null, which is reported
        // as not logged in.
        String json = stringRedisTemplate.opsForValue().get(redisKey);
        UserVo userVo = JSONObject.parseObject(json, UserVo.class);
        if (null == userVo) {
            ResultModel<Boolean> resultModel = new ResultModel<>();
            resultModel.setReturnValue(Boolean.FALSE);
            resultModel.setSuccessed(Boolean.FALSE);
            resultModel.setErrorDesc("用户未登录");
            return resultModel;
        }
        //2、组装修改密码的参数,跳过验证码校验
        user.setMobile(userVo.getMobile());
        // Passwords are passed raw; changePassword validates them and then hashes old and new.
        user.setOldPassword(oldPassword);
        user.setNewPassword(newPassword);
        user.setNewPasswordRepeat(newPasswordRepeat);
        // Token callers skip the captcha, so changePassword goes straight from hashing to the
        // update.
        user.setIgnoreValidateCode(Boolean.TRUE);
        //3、执行具体修改密码逻辑
        return changePassword(request, user);
    }

    /**
     * 验证接口传来的参数是否合法
     *
     * @param user 用户的DTO
     * @return 有错误则返回,合法为返回空
     */
    private String checkUserParam(User user) {
        // All missing fields are collected rather than stopping at the first, e.g. blank mobile
        // and name give "手机号不能为空;姓名不能为空;"; only a null user returns early with a single message.
        StringBuilder sb = new StringBuilder();
        if (null == user) {
            return "参数不能为空;";
        }
        if (StringUtils.isBlank(user.getMobile())) {
            sb.append("手机号不能为空;");
        }
        if (StringUtils.isBlank(user.getPassword())) {
            sb.append("密码不能为空;");
        }
        if (StringUtils.isBlank(user.getName())) {
            sb.append("姓名不能为空;");
        }
        if (null == user.getIsEnable()) {
            sb.append("启用状态不能为空;");
        }
        return sb.toString();
    }

    /**
     * 验证接口传来的新旧密码等信息是否合法
     *
     * @param user 用户的DTO
     * @return 有错误则返回,合法为返回空
     */
    private String checkChangePasswordParam(UserDto user) {
        StringBuilder sb = new StringBuilder();
        if (null == user) {
            return "参数不能为空;";
        }
        if (StringUtils.isBlank(user.getMobile())) {
            sb.append("手机号不能为空;");
        }
        if (StringUtils.isBlank(user.getOldPassword())) {
            sb.append("旧密码不能为空;");
        }
        if (StringUtils.isBlank(user.getNewPassword())) {
            sb.append("新密码不能为空;");
        }
        // StringUtils.equals handles null, so two null passwords count as equal here; a blank new
        // password is already reported above.
        if (!StringUtils.equals(user.getNewPassword(), user.getNewPasswordRepeat())) {
            sb.append("新密码两次输入不一致;");
        }
        return sb.toString();
    }
}
