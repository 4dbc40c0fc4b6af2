/*
 * Checks the seeded database, the seed script's effect on a database that already exists, and the
 * login paths. The login checks cover the cookie login with its Redis entry and login log, refusal
 * of a user with no roles, and the captcha-gated API login. They also cover redirection of
 * protected pages when no cookie is sent and open access to the Swagger pages. The captcha helper
 * recovers the code from the Redis key built by ImgValidateUtil.
 */
package com.zennerix.acl.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

class IndexLoginTest extends WebTestBase {

    @Test
    void freshDatabaseGetsSchemaAndSeed() {
        // The seeded admin password is stored as a 32-character lowercase hex digest.
        assertEquals("0192023a7bbd73250516f069df18b500", jdbc.queryForObject(
                "SELECT password FROM acl_user WHERE username = 'admin'", String.class));
        // Role 1 starts with eight links among author ids up to 8.
        assertEquals(8, id("SELECT COUNT(*) FROM acl_role_author WHERE role_id = 1 AND author_id <= 8"));
    }

    @Test
    void seedRunAgainKeepsRemovedLinks() {
        String links = "SELECT (SELECT COUNT(*) FROM acl_role_author WHERE role_id = 1 AND author_id = 8)"
                + " + (SELECT COUNT(*) FROM acl_user_role WHERE user_id = 1 AND role_id = 1)";
        // Two seeded links are removed to see whether re-running data.sql brings them back.
        jdbc.update("DELETE FROM acl_role_author WHERE role_id = 1 AND author_id = 8");
        jdbc.update("DELETE FROM acl_user_role WHERE user_id = 1 AND role_id = 1");
        try {
            ResourceDatabasePopulator seed = new ResourceDatabasePopulator(new ClassPathResource("data.sql"));
            // UTF-8 is set so non-ASCII text in the script is read correctly.
            seed.setSqlScriptEncoding("UTF-8");
            seed.execute(jdbc.getDataSource());
            // Both links are still absent, so the seed does not recreate rows that were deleted.
            assertEquals(0, id(links));
        } finally {
            // The finally block restores the links so later tests see the seeded state.
            jdbc.update("INSERT INTO acl_role_author (role_id, author_id, system_id) VALUES (1, 8, 1)");
            jdbc.update("INSERT INTO acl_user_role (id, user_id, role_id) VALUES (1, 1, 1)");
        }
    }

    @Test
    void adminLoginSetsCookieAndWritesLoginLog() throws Exception {
        String count = "SELECT COUNT(*) FROM acl_login_log WHERE login_username = 'admin'";
        int logs = id(count);
        Cookie token = admin();
        // After the admin login, Redis holds an entry under "ACL:AUTH:" plus the cookie's token,
        // and the login log has one more row.
        assertNotNull(redis.opsForValue().get("ACL:AUTH:" + token.getValue()));
        assertEquals(logs + 1, id(count));
        mvc.perform(post("/index/login").param("username", "admin").param("password", "wrong"))
                .andExpect(jsonPath("$.successed").value(false))
                .andExpect(jsonPath("$.errorDesc").value("参数非法:账户不存在或密码不正确"));
    }

    @Test
    void userWithoutMenusIsRefused() throws Exception {
        // No roleIds are sent, so the new user has no roles and the login is refused with
        // errorCode 10000004.
        mvc.perform(post("/user/add").cookie(admin()).param("username", "nomenu").param("password", "pw")
                .param("name", "无菜单").param("mobile", "13900000009").param("isEnable", "1"))
                .andExpect(jsonPath("$.returnValue").value(true));
        mvc.perform(post("/index/login").param("username", "nomenu").param("password", "pw"))
                .andExpect(jsonPath("$.successed").value(false))
                .andExpect(jsonPath("$.errorCode").value("10000004"));
    }

    @Test
    void apiLoginChecksCaptcha() throws Exception {
        String code = captcha("U-api");
        mvc.perform(post("/login").param("username", "admin").param("password", "admin123").param("uuid", "U-api")
                .param("validateCode", "0000"))
                .andExpect(jsonPath("$.successed").value(false))
                .andExpect(jsonPath("$.errorDesc").value("参数非法:验证码不正确"));
        // The right code with a wrong password fails on the password.
        mvc.perform(post("/login").param("username", "admin").param("password", "wrong").param("uuid", "U-api")
                .param("validateCode", code))
                .andExpect(jsonPath("$.errorDesc").value("参数非法:账户不存在或密码不正确"));
        // The same code is refused next time, even though the previous attempt failed.
        mvc.perform(post("/login").param("username", "admin").param("password", "admin123").param("uuid", "U-api")
                .param("validateCode", code))
                .andExpect(jsonPath("$.errorDesc").value("参数非法:验证码不正确"));
        code = captcha("U-api2");
        mvc.perform(post("/login").param("username", "admin").param("password", "admin123").param("uuid", "U-api2")
                .param("validateCode", code))
                .andExpect(jsonPath("$.returnValue.username").value("admin"))
                .andExpect(jsonPath("$.returnValue.token").isNotEmpty())
                .andExpect(jsonPath("$.returnValue.systems[0].name").value("权限管理系统"));
    }

    private String captcha(String uuid) throws Exception {
        mvc.perform(get("/getImgValidate").param("uuid", uuid)).andExpect(content().contentType("image/png"));
        // The code is the key's suffix after the prefix and uuid, as outputValidateImg builds it.
        return redis.keys("ACL:AUTH:VALIDATE:" + uuid + "*").iterator().next().substring(("ACL:AUTH:VALIDATE:" + uuid).length());
    }

    @Test
    void loginInterceptorRedirectsWithoutCookie() throws Exception {
        // Without a cookie the request is redirected to "/"; with one, the admin user appears in
        // the page.
        mvc.perform(get("/user/getPageList")).andExpect(redirectedUrl("/"));
        mvc.perform(get("/user/getPageList").param("page", "1").param("rows", "10").cookie(admin()))
                .andExpect(jsonPath("$.returnValue.list[?(@.username == 'admin')]").exists());
    }

    @Test
    void swaggerPageAndItsAssetsOpenWithoutLogin() throws Exception {
        // Each Swagger page, asset and API doc must return 200 with no login cookie.
        for (String url : new String[] {"/swagger-ui.html", "/webjars/springfox-swagger-ui/springfox.js", "/v2/api-docs"}) {
            mvc.perform(get(url)).andExpect(status().isOk());
        }
    }
}
