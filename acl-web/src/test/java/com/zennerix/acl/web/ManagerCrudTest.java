/*
 * Runs create, read, update, list and delete for users, departments, roles and systems through the
 * web endpoints as the admin. Each step is checked through the JSON answer, and new ids are read
 * back with SQL. Later steps depend on earlier ones within the same test: a user or role still
 * linked in acl_user_role is refused deletion until the test removes the link through JDBC. The
 * department and system tests use MAX(id) to find the row just added.
 */
package com.zennerix.acl.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.Test;

class ManagerCrudTest extends WebTestBase {

    @Test
    void users() throws Exception {
        Cookie admin = admin();
        // roleIds 1 links carol to role 1, whose name the detail later shows and whose link blocks
        // the first delete.
        mvc.perform(post("/user/add").cookie(admin).param("username", "carol").param("password", "pw1")
                .param("name", "Carol").param("mobile", "13900000001").param("isEnable", "1").param("roleIds", "1"))
                .andExpect(jsonPath("$.returnValue").value(true));
        // A second add with the same username must fail with error 10001010.
        mvc.perform(post("/user/add").cookie(admin).param("username", "carol").param("mobile", "1"))
                .andExpect(jsonPath("$.errorCode").value("10001010"));
        Integer id = id("SELECT id FROM acl_user WHERE username = 'carol'");
        mvc.perform(get("/user/getDetail").cookie(admin).param("id", id.toString()))
                .andExpect(jsonPath("$.returnValue.name").value("Carol"))
                .andExpect(jsonPath("$.returnValue.roleName").value("管理员"));
        mvc.perform(post("/user/update").cookie(admin).param("id", id.toString()).param("name", "Carol2")
                .param("password", "pw2"))
                .andExpect(jsonPath("$.returnValue").value(true));
        // login() asserts success, so this proves the update replaced the password with pw2.
        login("carol", "pw2");
        mvc.perform(get("/user/getPageList").cookie(admin).param("page", "1").param("rows", "5")
                .param("keywords", "Carol2"))
                .andExpect(jsonPath("$.returnValue.total").value(1));
        // Refused while acl_user_role still holds carol's role link.
        mvc.perform(post("/user/delete").cookie(admin).param("ids", id.toString()))
                .andExpect(jsonPath("$.successed").value(false))
                .andExpect(jsonPath("$.errorCode").value("10001000"));
        jdbc.update("DELETE FROM acl_user_role WHERE user_id = ?", id);
        mvc.perform(post("/user/delete").cookie(admin).param("ids", id.toString()))
                .andExpect(jsonPath("$.returnValue").value(true));
        // After deletion the detail answer carries no id.
        mvc.perform(get("/user/getDetail").cookie(admin).param("id", id.toString()))
                .andExpect(jsonPath("$.returnValue.id").doesNotExist());
    }

    @Test
    void rolesAndDepartments() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/department/add").cookie(admin).param("departmentName", "研发部"))
                .andExpect(jsonPath("$.returnValue").value(true));
        // MAX(id) is the department just added, used as the parent of the next one.
        Integer parent = id("SELECT MAX(id) FROM acl_department");
        // No expectation here; the tree check below shows whether the child was created under the
        // parent.
        mvc.perform(post("/department/add").cookie(admin).param("departmentName", "后端组").param("parentId", parent.toString()));
        Integer child = id("SELECT MAX(id) FROM acl_department");
        mvc.perform(post("/department/update").cookie(admin).param("id", child.toString()).param("departmentName", "Java组"))
                .andExpect(jsonPath("$.returnValue").value(true));
        mvc.perform(get("/department/getDetail").cookie(admin).param("id", child.toString()))
                .andExpect(jsonPath("$.returnValue.departmentName").value("Java组"));
        // Lower-case java still finds Java组, and the answer is rooted at the parent with the match
        // as its child.
        mvc.perform(get("/department/getDepartmentTreeList").cookie(admin).param("keywords", "java"))
                .andExpect(jsonPath("$.returnValue[0].departmentName").value("研发部"))
                .andExpect(jsonPath("$.returnValue[0].children[0].departmentName").value("Java组"));

        // userIds 1 links user 1 to the new role, and that link is what makes the first role
        // delete fail.
        mvc.perform(post("/role/add").cookie(admin).param("roleCode", "dev").param("roleName", "开发")
                .param("departmentId", child.toString()).param("userIds", "1"))
                .andExpect(jsonPath("$.returnValue").value(true));
        Integer role = id("SELECT id FROM acl_role WHERE role_code = 'dev'");
        mvc.perform(post("/role/update").cookie(admin).param("id", role.toString()).param("roleName", "开发者"));
        mvc.perform(get("/role/getDetail").cookie(admin).param("id", role.toString()))
                .andExpect(jsonPath("$.returnValue.roleName").value("开发者"))
                .andExpect(jsonPath("$.returnValue.departmentName").value("Java组"));
        mvc.perform(get("/role/getPageList").cookie(admin).param("keywords", "开发"))
                .andExpect(jsonPath("$.returnValue.list[0].roleCode").value("dev"));
        mvc.perform(post("/role/delete").cookie(admin).param("ids", role.toString()))
                .andExpect(jsonPath("$.errorCode").value("10001000"));
        // Removing every user link for the role lets the next delete go through.
        jdbc.update("DELETE FROM acl_user_role WHERE role_id = ?", role);
        mvc.perform(post("/role/delete").cookie(admin).param("ids", role.toString()))
                .andExpect(jsonPath("$.returnValue").value(true));
        // The only role pointing at this department was deleted above.
        mvc.perform(post("/department/delete").cookie(admin).param("ids", child.toString()))
                .andExpect(jsonPath("$.returnValue").value(true));
        // The parent remains but doesn't match java, so with the child gone the tree comes back
        // empty.
        mvc.perform(get("/department/getDepartmentTreeList").cookie(admin).param("keywords", "java"))
                .andExpect(jsonPath("$.returnValue").isEmpty());
    }

    @Test
    void systems() throws Exception {
        Cookie admin = admin();
        mvc.perform(post("/system/add").cookie(admin).param("systemName", "CRM"))
                .andExpect(jsonPath("$.returnValue").value(true));
        Integer id = id("SELECT MAX(id) FROM acl_system_info");
        // This endpoint is called with PUT, while the other updates here use POST; its answer
        // isn't checked, the detail below is.
        mvc.perform(put("/system/update").cookie(admin).param("id", id.toString()).param("systemName", "CRM2"));
        mvc.perform(get("/system/getDetail").cookie(admin).param("id", id.toString()))
                .andExpect(jsonPath("$.returnValue.systemName").value("CRM2"));
        mvc.perform(get("/system/getPageList").cookie(admin).param("keywords", "CRM"))
                .andExpect(jsonPath("$.returnValue.total").value(1));
        mvc.perform(post("/system/delete").cookie(admin).param("ids", id.toString()))
                .andExpect(jsonPath("$.returnValue").value(true));
        // The filter expression selects any system named CRM2; none must remain after the delete.
        mvc.perform(get("/system/getList").cookie(admin))
                .andExpect(jsonPath("$.returnValue[?(@.systemName == 'CRM2')]").isEmpty());
    }
}
