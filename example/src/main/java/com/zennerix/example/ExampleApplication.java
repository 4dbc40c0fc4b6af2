package com.zennerix.example;

import com.zennerix.acl.facade.AclAuthInterceptor;
import com.zennerix.acl.model.vo.UserVo;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 接入权限管理系统的客户端示例: 启用facade的Feign客户端, 用AclAuthInterceptor保护 /example/**
 * 设置见 example.yml
 */
@SpringBootApplication
@EnableFeignClients(basePackages = "com.zennerix.acl.facade")
@RestController
public class ExampleApplication implements WebMvcConfigurer {

    @Value("${example.system-id}")
    private int systemId;

    public static void main(String[] args) {
        // spring.config.name makes Boot read example.yml instead of application.yml.
        new SpringApplicationBuilder(ExampleApplication.class).properties("spring.config.name=example").run(args);
    }

    @Bean
    public AclAuthInterceptor aclAuthInterceptor() {
        return new AclAuthInterceptor(systemId);
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Calling the bean method here yields the container-managed interceptor, because the class
        // is a proxied configuration, so the interceptor's injected dependencies are set.
        registry.addInterceptor(aclAuthInterceptor()).addPathPatterns("/example/**");
    }

    /**
     * @return 拦截器放到请求上的当前用户
     */
    @GetMapping("/example/me")
    public UserVo me(@RequestAttribute(AclAuthInterceptor.USER_KEY) UserVo user) {
        // If no user attribute was set, Spring rejects the request before this method runs.
        return user;
    }
}
