/*
 * Exercises the endpoints other systems call: registration and sync, user queries, token login,
 * password change with and without captcha, URL authorization, menu trees, and logout. Most
 * requests send no login cookie, so these endpoints must work without one. Results are checked
 * through the JSON fields successed, returnValue, errorCode and errorDesc, plus direct database
 * reads.
 */
package com.zennerix.acl.web;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;

class FacadeApiTest extends WebTestBase {

    @Test
    void regSyncAndUserQueries() throws Exception {
        json("/user/manage/reg", "{\"username\":\"erin\",\"password\":\"p\",\"name\":\"Erin\",\"mobile\":\"13700000001\",\"isEnable\":1}")
                .andExpect(jsonPath("$.successed").value(true));
        // The missing name yields successed false and a validation message ending in ";".
        json("/user/manage/reg", "{\"username\":\"x\",\"password\":\"p\",\"mobile\":\"1\",\"isEnable\":1}")
                .andExpect(jsonPath("$.successed").value(false))
                .andExpect(jsonPath("$.errorDesc").value("姓名不能为空;"));
        // Syncing a known mobile updates that user instead of adding a row, while the unknown
        // mobile for gina creates one; the count check confirms a single row.
        json("/user/manage/syncUserInfo", "{\"username\":\"erin\",\"password\":\"p\",\"name\":\"Erin Two\",\"mobile\":\"13700000001\",\"isEnable\":1}");
        json("/user/manage/syncUserInfo", "{\"username\":\"gina\",\"password\":\"p\",\"name\":\"Gina\",\"mobile\":\"13700000002\",\"isEnable\":1}");
        assertEquals(1, id("SELECT COUNT(*) FROM acl_user WHERE mobile = '13700000001'"));
        String erin = id("SELECT id FROM acl_user WHERE username = 'erin'").toString();

        mvc.perform(get("/user/getById").param("id", erin)).andExpect(jsonPath("$.returnValue.username").value("erin"));
        mvc.perform(get("/user/user/getByUsername").param("username", "gina"))
                .andExpect(jsonPath("$.returnValue.name").value("Gina"));
        // The stored token is read before login so the check can show that login issues a new one.
        String before = jdbc.queryForObject("SELECT token FROM acl_user WHERE id = ?", String.class, erin);
        String token = JsonPath.read(mvc.perform(post("/user/login").param("username", "erin").param("password", "p"))
                .andExpect(jsonPath("$.returnValue.name").value("Erin Two"))
                .andReturn().getResponse().getContentAsString(), "$.returnValue.token");
        assertNotEquals(before, token);
        mvc.perform(get("/user/getByToken").param("token", token))
                .andExpect(jsonPath("$.returnValue.username").value("erin"));

        // The result is an object keyed by username with the display name as value, for example
        // admin → 管理员.
        mvc.perform(get("/user/queryUserByRoleCode").param("roleCode", "admin"))
                .andExpect(jsonPath("$.returnValue.admin").value("管理员"));
        mvc.perform(get("/user/queryAllUser")).andExpect(jsonPath("$.returnValue.gina").value("Gina"));
        // Matching on part of the name, "Two" finds erin through the synced name "Erin Two".
        mvc.perform(get("/user/queryUserNameByName").param("name", "Two"))
                .andExpect(jsonPath("$.returnValue", contains("erin")));
    }

    @Test
    void changePasswordAndAuth() throws Exception {
        mvc.perform(post("/user/add").cookie(admin()).param("username", "frank").param("password", "old1")
                .param("name", "Frank").param("mobile", "13600000001").param("isEnable", "1").param("roleIds", "1"));
        MockHttpSession session = new MockHttpSession();
        // Fetching the session captcha stores its code in the session under img_validate_code_key,
        // and withCode embeds that code.
        mvc.perform(get("/index/getImgValidate").session(session));
        String withCode = "{\"mobile\":\"13600000001\",\"oldPassword\":\"%s\",\"newPassword\":\"n1\",\"newPasswordRepeat\":\"n1\",\"validateCode\":\""
                + session.getAttribute("img_validate_code_key") + "\"}";
        // The captcha matches, so the error is about the password. This first attempt also removes
        // the code from the session.
        mvc.perform(post("/user/manage/changePassword").session(session).contentType(MediaType.APPLICATION_JSON)
                .content(String.format(withCode, "wrong"))).andExpect(jsonPath("$.errorDesc").value("用户名或者密码错误"));
        // The right password now fails on the captcha, because the previous attempt used it up.
        mvc.perform(post("/user/manage/changePassword").session(session).contentType(MediaType.APPLICATION_JSON)
                .content(String.format(withCode, "old1"))).andExpect(jsonPath("$.errorDesc").value("验证码不正确"));
        String change = "{\"mobile\":\"13600000001\",\"oldPassword\":\"%s\",\"newPassword\":\"n1\",\"newPasswordRepeat\":\"n1\",\"ignoreValidateCode\":true}";
        // With ignoreValidateCode, a wrong password comes back as returnValue false rather than as
        // an error message.
        json("/user/manage/changePassword", String.format(change, "wrong"))
                .andExpect(jsonPath("$.returnValue").value(false));
        json("/user/manage/changePassword", String.format(change, "old1")).andExpect(jsonPath("$.successed").value(true));
        String token = login("frank", "n1").getValue();
        // changePwd works by token instead of mobile; the following login uses the new password
        // n2.
        mvc.perform(post("/user/manage/changePwd").param("token", token).param("oldPassword", "n1")
                .param("newPassword", "n2").param("newPasswordRepeat", "n2"));
        token = login("frank", "n2").getValue();

        // Seeded system 1 grants the page to frank's role 1, so the user comes back with no
        // errorCode.
        mvc.perform(post("/user/manage/auth").param("token", token).param("systemId", "1").param("urlAddress", "/user/index.html"))
                .andExpect(jsonPath("$.returnValue.username").value("frank"))
                .andExpect(jsonPath("$.errorCode").doesNotExist());
        // The same page under system 2 is refused with 403, as is an unknown URL in system 1.
        mvc.perform(post("/user/manage/auth").param("token", token).param("systemId", "2").param("urlAddress", "/user/index.html"))
                .andExpect(jsonPath("$.errorCode").value("403"));
        mvc.perform(post("/user/manage/auth").param("token", token).param("systemId", "1").param("urlAddress", "/secret"))
                .andExpect(jsonPath("$.errorCode").value("403"));
        mvc.perform(post("/user/manage/auth").param("token", "unknown").param("systemId", "1").param("urlAddress", "/x"))
                .andExpect(jsonPath("$.successed").value(false))
                .andExpect(jsonPath("$.errorCode").value("10000002"));
    }

    @Test
    void menusAuthorityChecksAndLogout() throws Exception {
        Cookie admin = admin();
        String token = admin.getValue();
        mvc.perform(get("/author/getMenuTreeList").param("systemId", "1").param("token", token))
                .andExpect(jsonPath("$.returnValue.username").value("admin"))
                .andExpect(jsonPath("$.returnValue.role", contains("admin")))
                .andExpect(jsonPath("$.returnValue.permission[0].child", hasSize(7)));
        mvc.perform(get("/author/getVueMenuTreeList").param("systemId", "1").param("userId", "1"))
                .andExpect(jsonPath("$.returnValue[0].meta.title").value("权限管理"))
                .andExpect(jsonPath("$.returnValue[0].children", hasSize(7)));
        mvc.perform(get("/author/isHasAuthor").param("systemId", "1").param("userId", "1").param("urlAddress", "/role/index.html"))
                .andExpect(jsonPath("$.returnValue").value(true));
        mvc.perform(get("/author/isHasAuthor").param("systemId", "1").param("userId", "1").param("urlAddress", "/secret"))
                .andExpect(jsonPath("$.returnValue").value(false));
        mvc.perform(get("/author/queryMenu").cookie(admin).param("token", token).param("systemId", "1"))
                .andExpect(jsonPath("$.returnValue.permission[0].authorCode").value("acl"));
        // expire stays false until logout, and true once the token is logged out.
        mvc.perform(get("/author/expire").param("token", token)).andExpect(jsonPath("$.returnValue").value(false));
        mvc.perform(get("/logout").param("token", token)).andExpect(jsonPath("$.successed").value(true));
        mvc.perform(get("/author/expire").param("token", token)).andExpect(jsonPath("$.returnValue").value(true));
    }

    /**
     * Posts body as application/json without a cookie, returning the result for further checks.
     */
    private org.springframework.test.web.servlet.ResultActions json(String url, String body) throws Exception {
        return mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(body));
    }
}
