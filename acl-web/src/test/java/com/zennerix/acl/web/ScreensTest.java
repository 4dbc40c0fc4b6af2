/*
 * Checks the server-rendered pages: each view must open for the admin and contain a known piece of
 * its text, and the add forms are submitted with values taken from their own HTML. submit()
 * fetches a page, reads the endpoint given to acl.form and every name attribute, fills each field
 * by a naming rule and posts the result. A field the endpoint can't take therefore fails the test.
 * The stored results are then checked with SQL, a login and the Vue menu tree.
 */
package com.zennerix.acl.web;

import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

class ScreensTest extends WebTestBase {

    @Test
    void everyViewOpensWithItsPage() throws Exception {
        // Without a cookie the root path serves the login page.
        mvc.perform(get("/")).andExpect(content().string(containsString("<title>权限管理系统登录</title>")));
        Cookie admin = admin();
        // Each pair is a path and a fragment its page must contain; with the admin cookie the root
        // path shows the current user instead of the login page.
        String[][] screens = {
            {"/", "当前用户: <span>管理员</span>"}, {"/main/index.html", "/operationlog/index.html"},
            {"/main/welcome.html", "欢迎使用权限管理系统"}, {"/user/userInfo.html", "data-id=\"1\""},
            {"/author/index.html", "权限管理"}, {"/author/add.html", "新增权限"}, {"/author/edit.html", "编辑权限"},
            {"/author/view.html", "权限详情"}, {"/author/batchImport.html", "批量导入权限"},
            {"/department/index.html", "部门管理"}, {"/department/add.html", "新增部门"},
            {"/department/edit.html", "编辑部门"}, {"/department/view.html", "部门详情"},
            {"/role/index.html", "角色管理"}, {"/role/add.html", "新增角色"}, {"/role/edit.html", "编辑角色"},
            {"/role/view.html", "角色详情"}, {"/role/editRoleAuthor.html", "角色授权"}, {"/role/viewUser.html", "角色的用户"},
            {"/user/index.html", "用户管理"}, {"/user/add.html", "新增用户"}, {"/user/edit.html", "编辑用户"},
            {"/user/view.html", "用户详情"}, {"/user/editUserRole.html", "分配角色"},
            {"/system/index.html", "系统管理"}, {"/system/add.html", "新增系统"}, {"/system/edit.html", "编辑系统"},
            {"/system/view.html", "系统详情"}, {"/loginlog/index.html", "登录日志"}, {"/loginlog/view.html", "登录日志详情"},
            {"/operationlog/index.html", "操作日志"}, {"/operationlog/view.html", "操作日志详情"},
        };
        for (String[] screen : screens) {
            mvc.perform(get(screen[0]).cookie(admin)).andExpect(status().isOk())
                    .andExpect(content().string(containsString(screen[1])));
        }
    }

    @Test
    void addFormFieldsReachTheirEndpoints() throws Exception {
        Cookie admin = admin();
        submit("/user/add.html", admin);
        // Values follow submit()'s rule: username becomes formusername, and roleIds 1 must have
        // produced the role link counted here.
        assertEquals(1, id("SELECT COUNT(*) FROM acl_user u JOIN acl_user_role ur ON ur.user_id = u.id "
                + "WHERE u.username = 'formusername' AND u.name = 'formname' AND u.email = 'formemail' AND ur.role_id = 1"));
        // Also proves the password field arrived, as formpassword.
        login("formusername", "formpassword");
        submit("/author/add.html", admin);
        // Called without a cookie; the entry added from the author form must appear with its path,
        // component and name.
        mvc.perform(get("/author/getVueMenuTreeList").param("systemId", "1").param("userId", "1"))
                .andExpect(jsonPath("$..[?(@.path == 'formvueMenuPath')].component").value("formvueMenuComponent"))
                .andExpect(jsonPath("$..[?(@.path == 'formvueMenuPath')].name").value("formvueMenuName"));
        // Disabling the new author with isEnable 0 must drop it from the menu tree below.
        mvc.perform(post("/author/update").cookie(admin).param("isEnable", "0").param("authorCode", "formauthorCode")
                .param("id", id("SELECT id FROM acl_author WHERE author_name = 'formauthorName'").toString()));
        mvc.perform(get("/author/getVueMenuTreeList").param("systemId", "1").param("userId", "1"))
                .andExpect(jsonPath("$..[?(@.path == 'formvueMenuPath')]").isEmpty());
    }

    /** 按页面中的acl.form地址与字段名提交表单: 数字字段填1, 其余填"form"加字段名 */
    private void submit(String url, Cookie admin) throws Exception {
        String page = mvc.perform(get(url).cookie(admin)).andReturn().getResponse().getContentAsString();
        // Group 1 is the endpoint path given to acl.form, which is followed by an upper-case HTTP
        // method.
        Matcher endpoint = Pattern.compile("acl.form\\('([^']+)', '([A-Z]+)'").matcher(page);
        // If the page has no acl.form call, group(1) below throws IllegalStateException.
        endpoint.find();
        MockHttpServletRequestBuilder request = post(endpoint.group(1)).cookie(admin);
        // Matches every name attribute on the page, not only those inside the form.
        Matcher field = Pattern.compile("name=\"(\\w+)\"").matcher(page);
        while (field.find()) {
            String name = field.group(1);
            // For example, isEnable matches is[A-Z]\w+ and gets 1, email gets formemail,
            // vueMenuHidden gets false and mobile gets a fixed number; a repeated name adds
            // another value.
            request.param(name, name.matches("roleIds|is[A-Z]\\w+|systemId|parentId|sortNumber|menuType") ? "1"
                    : name.equals("vueMenuHidden") ? "false" : name.equals("mobile") ? "13400000001" : "form" + name);
        }
        // Always posted, whatever method the page names; the endpoint must answer true.
        mvc.perform(request).andExpect(jsonPath("$.returnValue").value(true));
    }
}
