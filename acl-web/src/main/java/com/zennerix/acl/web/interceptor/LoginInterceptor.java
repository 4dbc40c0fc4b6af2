/*
 * Guards controller calls with a Redis-backed login check. preHandle reads a token from the
 * request and looks up the user entry stored under a key built from that token. It then either
 * redirects to the root and stops the request, or renews the entry's expiry and lets it through.
 * The other two callbacks do nothing.
 */
package com.zennerix.acl.web.interceptor;

import com.zennerix.acl.model.constant.Constant;
import com.zennerix.acl.util.SessionUtil;

import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

/**
 * @DESCRIPTION: 权限系统拦截器
 */
@Component
public class LoginInterceptor implements HandlerInterceptor {

    private final Logger log = Logger.getLogger(getClass());

    @Resource
    private StringRedisTemplate stringRedisTemplate;
    @Resource
    private SessionUtil sessionUtil;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {

        // 获取前端传递的token
        String token = sessionUtil.getToken(request);
        // Returning false ends processing here, so no controller runs and the redirect is the
        // whole response.
        if (token == null) {
            log.info("用户未登录 user not login......");
            response.sendRedirect("/");
            return false;
        }

        String key = String.format(Constant.USER_INFO_KEY, token);
        String user = stringRedisTemplate.opsForValue().get(key);
        // A missing entry means the login expired or never happened, and it is handled the same
        // way as a missing token.
        if (user == null) {
            log.info("用户未登录 user not login......");
            response.sendRedirect("/");
            return false;
        }

        // Writing the same value back with a 24-hour lifetime makes the session slide: it lapses
        // only after 24 hours without a request.
        log.debug("用户已登录 user is logined......");
        // 刷新登录状态的过期时间
        stringRedisTemplate.opsForValue().set(key, user, 24, TimeUnit.HOURS);
        return true;
    }

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
        ModelAndView modelAndView) throws Exception {

    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex)
        throws Exception {

    }
}
