/*
 * Spring Boot entry point. It scans MyBatis mappers under the dal.mapper package and turns on
 * Swagger2. It also registers a Dozer mapper, a Thymeleaf template resolver tried ahead of the
 * default one, and the Swagger Docket that picks which controllers are documented.
 */
package com.zennerix.acl;

import org.dozer.DozerBeanMapper;
import org.dozer.Mapper;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.thymeleaf.spring5.templateresolver.SpringResourceTemplateResolver;

import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * 权限管理系统启动类
 */
@SpringBootApplication
@MapperScan("com.zennerix.acl.dal.mapper")
@EnableSwagger2
public class AclApplication {

    public static void main(String[] args) {
        SpringApplication.run(AclApplication.class, args);
    }

    @Bean
    public Mapper dozerMapper() {
        // A single DozerBeanMapper is shared wherever a Mapper is injected.
        return new DozerBeanMapper();
    }

    /**
     * 控制器返回的视图名多以"/"开头(如 "/author/index"): 先按不带尾部"/"的前缀找模板,找不到再交给默认的模板解析器
     */
    @Bean
    public SpringResourceTemplateResolver slashViewTemplateResolver(ApplicationContext applicationContext) {
        SpringResourceTemplateResolver resolver = new SpringResourceTemplateResolver();
        resolver.setApplicationContext(applicationContext);
        // There is no trailing slash, so view "/author/index" resolves to
        // classpath:/templates/author/index.html.
        resolver.setPrefix("classpath:/templates");
        resolver.setSuffix(".html");
        resolver.setCharacterEncoding("UTF-8");
        // With existence checks on, a view with no matching file passes to the next resolver
        // instead of failing here.
        resolver.setCheckExistence(true);
        // Order 0 makes this resolver the first one tried.
        resolver.setOrder(0);
        return resolver;
    }

    /**
     * swagger2接口文档: /swagger-ui.html, /v2/api-docs
     */
    @Bean
    public Docket api() {
        // Only handlers in com.zennerix.acl.web are documented, under any path.
        return new Docket(DocumentationType.SWAGGER_2).select()
                .apis(RequestHandlerSelectors.basePackage("com.zennerix.acl.web"))
                .paths(PathSelectors.any())
                .build();
    }
}
