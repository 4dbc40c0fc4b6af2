/*
 * Finds the logged-in user for a request. The login cookie's value is the token, and the token
 * formats a Redis key with USER_INFO_KEY. The JSON stored under that key is parsed into UserVo,
 * and only its id is returned.
 */
package com.zennerix.acl.util;

import com.alibaba.fastjson.JSONObject;
import com.zennerix.acl.model.constant.Constant;
import com.zennerix.acl.model.vo.UserVo;

import javax.annotation.Resource;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * 登录会话:cookie中的token与redis中的登录用户
 */
@Component
public class SessionUtil {

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    /**
     * @return cookie中的登录token,没有时为null
     */
    public String getToken(HttpServletRequest request) {
        // getCookies returns null when the request carries no cookies.
        if (request.getCookies() != null) {
            for (Cookie cookie : request.getCookies()) {
                // The first cookie with the login name wins.
                if (Constant.COOKIE_LOGIN_KEY.equals(cookie.getName())) {
                    return cookie.getValue();
                }
            }
        }
        return null;
    }

    /**
     * @return 当前登录用户的id,未登录时为null
     */
    public Integer getLoginInfo(HttpServletRequest request) {
        String token = getToken(request);
        // Redis is not queried without a token. A missing or expired key also leaves json null.
        String json = token == null ? null : stringRedisTemplate.opsForValue().get(String.format(Constant.USER_INFO_KEY, token));
        // fastjson returns null for null input, which the next line turns into a null id.
        UserVo user = JSONObject.parseObject(json, UserVo.class);
        return user == null ? null : user.getId();
    }
}
