/*
 * Registers LoginInterceptor for every request path except three exclusion lists: public login,
 * static and user-management paths, Swagger documentation paths, and service-facing API paths.
 * Requests matching any listed pattern reach their controllers without the login check.
 */
package com.zennerix.acl.web.interceptor;

import javax.annotation.Resource;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/**
 * Description: 拦截器配置
 */
@Configuration
public class InterceptorConfigurer extends WebMvcConfigurerAdapter {

    /**
     * 拦截器需要排除的URI allowed patterns匹配的模式
     */
    private static final String[] excludePathPatterns = {
        "/", "/getImgValidate", "/login", "/logout","/index/login", "/index/getImgValidate", "/index/logout",
        "/author/expire",
        "/assets/**",
        "/app/**",
        "/user/manage/changePassword",
        "/user/manage/auth",
        "/user/manage/reg",
        "/user/manage/syncUserInfo",
        "/user/manage/changePwd",
        "/user/queryUserByRoleCode",
        "/user/user/getByUsername",
    };

    /**
     * 系统里面集成了swagger2的接口文档插件,这个拦截器需要排除这些请求
     */
    private static final String[] excludeSwaggerPathPatterns = {
        "/doc",
        "/swagger-ui.html",
        "/swagger-resources/configuration/security",
        "/swagger-resources/configuration/ui",
        "/swagger-resources",
        "/api-docs",
        "/v2/api-docs",
        "/webjars/springfox-swagger-ui/**",
    };

    /**
     * soa接口的请求不需要
     */
    private static final String[] excludeFacadeApiPathPatterns = {
        "/user/getById",
        "/user/login",
        "/user/getByToken",
        "/author/getMenuTreeList",
        "/author/isHasAuthor",
        "/author/getVueMenuTreeList",
        "/user/queryAllUser",
        "/user/queryUserNameByName",
    };

    /**
     * Injected as the Spring bean, so its own Redis and session helpers are already wired when it
     * is registered here.
     */
    @Resource
    private LoginInterceptor loginInterceptor;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {

        registry.addInterceptor(loginInterceptor)
            .excludePathPatterns(excludePathPatterns)
            .excludePathPatterns(excludeSwaggerPathPatterns)
            .excludePathPatterns(excludeFacadeApiPathPatterns)
        ;
        super.addInterceptors(registry);
    }
}
