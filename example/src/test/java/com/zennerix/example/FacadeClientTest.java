/*
 * Tests the facade Feign clients and AclAuthInterceptor from the example application against a
 * real ACL server. Before the test context is built, startSecurity drops acl_example_test, starts
 * AclApplication in the same JVM on a free port and points acl.url at it, so the Feign clients
 * reach that server. stopSecurity closes the server after all tests, and the example context
 * itself runs without a data source. Helpers fetch an admin token over HTTP and insert the
 * /example/me grant with INSERT IGNORE, so tests may call them in any order.
 */
package com.zennerix.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;

import com.zennerix.acl.AclApplication;
import com.zennerix.acl.facade.AclAuthInterceptor;
import com.zennerix.acl.facade.AclAuthorService;
import com.zennerix.acl.facade.AclUserManagerService;
import com.zennerix.acl.facade.AclUserService;
import com.zennerix.acl.model.ResultModel;
import com.zennerix.acl.model.dto.UserDto;
import com.zennerix.acl.model.vo.MenuPermissionVo;
import com.zennerix.acl.model.vo.UserVo;
import com.zennerix.acl.util.MD5Util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.client.RestTemplate;

/**
 * 示例应用的Feign客户端与拦截器, 对随机端口上真实运行的权限管理系统(库 acl_example_test)
 */
@SpringBootTest(properties = {"spring.config.name=example",
        "spring.autoconfigure.exclude=org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration"})
@AutoConfigureMockMvc
class FacadeClientTest {

    // The ACL server started for this class, shared by all tests and closed in stopSecurity.
    private static ConfigurableApplicationContext acl;

    private static String aclUrl;

    @Autowired
    private MockMvc mvc;
    @Autowired
    private ApplicationContext context;
    @Autowired
    private AclUserService aclUserService;
    @Autowired
    private AclUserManagerService aclUserManagerService;
    @Autowired
    private AclAuthorService aclAuthorService;

    @DynamicPropertySource
    static void startSecurity(DynamicPropertyRegistry registry) throws SQLException {
        try (Connection connection = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/", "root", "")) {
            connection.createStatement().execute("DROP DATABASE IF EXISTS acl_example_test");
        }
        // Port 0 takes a free port; createDatabaseIfNotExist recreates the database just dropped.
        acl = new SpringApplicationBuilder(AclApplication.class).run("--server.port=0", "--spring.profiles.active=test",
                "--spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/acl_example_test?createDatabaseIfNotExist=true");
        // local.server.port holds the port actually bound.
        aclUrl = "http://localhost:" + acl.getEnvironment().getProperty("local.server.port");
        registry.add("acl.url", () -> aclUrl);
    }

    @AfterAll
    static void stopSecurity() {
        acl.close();
    }

    /** 管理员登录权限管理系统, 返回token */
    private static String adminToken() {
        // Sends the plain password as query parameters and reads the first Set-Cookie header.
        String cookie = new RestTemplate().postForEntity(aclUrl + "/index/login?username=admin&password=admin123", null,
                String.class).getHeaders().getFirst("Set-Cookie");
        // Takes the text between token= and the first semicolon, so "token=abc; Path=/" gives abc;
        // a header without a semicolon makes substring throw.
        return cookie.substring("token=".length(), cookie.indexOf(';'));
    }

    /** 管理员角色获得 /example/me 的权限 */
    private static void grantExamplePath() {
        JdbcTemplate jdbc = acl.getBean(JdbcTemplate.class);
        // The fixed id 100 with INSERT IGNORE means repeated calls leave a single row.
        jdbc.update("INSERT IGNORE INTO acl_author (id, system_id, author_name, url_address) VALUES (100, 1, '示例', '/example/me')");
        // Grants the new author to role 1 for system 1.
        jdbc.update("INSERT IGNORE INTO acl_role_author (role_id, author_id, system_id) VALUES (1, 100, 1)");
    }

    @Test
    void interceptorAnswersByTokenAndGrant() throws Exception {
        // No token at all.
        mvc.perform(get("/example/me"))
                .andExpect(jsonPath("$.errorCode").value("10000002"))
                .andExpect(jsonPath("$.errorDesc").value("用户未登录"));
        String token = adminToken();
        mvc.perform(get("/example/other").param("token", token))
                .andExpect(jsonPath("$.errorDesc").value("权限不足,如需继续访问请联系管理员"));
        grantExamplePath();
        // The token travels as a query parameter; the interceptor also sets the user_name
        // attribute.
        mvc.perform(get("/example/me").param("token", token))
                .andExpect(jsonPath("$.username").value("admin"))
                .andExpect(request().attribute("user_name", "admin"));
    }

    @Test
    void throwExceptionAndChangeRequestUri() throws Exception {
        grantExamplePath();
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/anything");
        request.setParameter("token", adminToken());
        // The mapper sends every URI to /example/me, so /anything is checked against the granted
        // path.
        AclAuthInterceptor mapped = new AclAuthInterceptor(1, uri -> "/example/me", true);
        // Built outside the container, so its injected fields are filled here.
        context.getAutowireCapableBeanFactory().autowireBean(mapped);
        assertTrue(mapped.preHandle(request, new MockHttpServletResponse(), null));
        assertEquals("admin", ((UserVo) request.getAttribute(AclAuthInterceptor.USER_KEY)).getUsername());

        // Without a mapper, /anything itself is checked; it has no grant, and this instance throws
        // NoPermissionException instead of returning false.
        AclAuthInterceptor plain = new AclAuthInterceptor(1, null, true);
        context.getAutowireCapableBeanFactory().autowireBean(plain);
        assertEquals("权限不足", assertThrows(AclAuthInterceptor.NoPermissionException.class,
                () -> plain.preHandle(request, new MockHttpServletResponse(), null)).getMessage());
    }

    @Test
    void userServiceAnswersSeededUsers() {
        assertEquals("admin", aclUserService.getById(1).getReturnValue().getUsername());
        // login is given the MD5 digest of the password, unlike /index/login, which receives it
        // plain.
        String token = aclUserService.login("admin", MD5Util.md5("admin123")).getReturnValue().getToken();
        assertEquals("admin", aclUserService.getUserByToken(token).getReturnValue().getUsername());
        assertEquals("管理员", aclUserService.getUserByUsername("admin").getReturnValue().getName());
        // Answers a map from username to name.
        assertEquals("管理员", aclUserService.queryUserByRoleCode("admin", true).getReturnValue().get("admin"));
        assertEquals("管理员", aclUserService.queryAllUser().getReturnValue().get("admin"));
        // A part of the name, 管理, is enough to find admin.
        assertEquals("admin", aclUserService.queryUserNameByName("管理").getReturnValue().get(0));
    }

    @Test
    void userManagerServiceChangesUsersAndAuthorizes() {
        UserDto user = new UserDto();
        user.setUsername("henry");
        // Passed as an MD5 digest, the same form login receives later.
        user.setPassword(MD5Util.md5("p1"));
        user.setName("Henry");
        user.setMobile("13300000001");
        user.setIsEnable((byte) 1);
        aclUserManagerService.reg(user);
        user.setName("Henry Two");
        // Sent again with the same username, now carrying the new name.
        aclUserManagerService.syncUserInfo(user);
        assertEquals("Henry Two", aclUserService.getUserByUsername("henry").getReturnValue().getName());

        UserDto change = new UserDto();
        change.setMobile("13300000001");
        // changePassword is given the raw passwords and only a mobile, no username; the login
        // below proves the MD5 of p2 now works.
        change.setOldPassword("p1");
        change.setNewPassword("p2");
        change.setNewPasswordRepeat("p2");
        // Skips the validation code check.
        change.setIgnoreValidateCode(true);
        aclUserManagerService.changePassword(change);
        assertEquals("henry", aclUserService.login("henry", MD5Util.md5("p2")).getReturnValue().getUsername());

        grantExamplePath();
        String token = adminToken();
        assertEquals("admin", aclUserManagerService.auth(token, 1, "/example/me").getReturnValue().getUsername());
        // An ungranted path answers error code 403.
        assertEquals("403", aclUserManagerService.auth(token, 1, "/nope").getErrorCode());
        ResultModel<UserVo> unknown = aclUserManagerService.auth("unknown", 1, "/example/me");
        assertFalse(unknown.isSuccessed());
        // An unknown token gets 10000002, the same code the interceptor gives when no token is
        // sent.
        assertEquals("10000002", unknown.getErrorCode());
    }

    @Test
    void authorServiceAnswersMenus() {
        MenuPermissionVo menus = aclAuthorService.getMenuTreeList(1, adminToken()).getReturnValue();
        assertEquals("admin", menus.getUsername());
        // The first permission's code for the admin is acl.
        assertEquals("acl", menus.getPermission().get(0).getAuthorCode());
        assertEquals("权限管理", aclAuthorService.getVueMenuTreeList(1, 1).getReturnValue().get(0).getMeta().getTitle());
    }
}
