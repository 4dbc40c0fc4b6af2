/*
 * Drives the login-log and operation-log endpoints through MockMvc as the admin, then checks how
 * requests with a missing or blank parameter are answered. The first test reads back the login
 * that admin() records and a log row written straight into the database.
 */
package com.zennerix.acl.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.Test;

class LogAndErrorTest extends WebTestBase {

    @Test
    void loginAndOperationLogsPageAndDetail() throws Exception {
        Cookie admin = admin();
        // The admin() call just above is what puts an admin entry in the login log, so the
        // filtered list has one to return first.
        mvc.perform(get("/loginlog/getPageList").cookie(admin).param("keywords", "admin").param("systemId", "1"))
                .andExpect(jsonPath("$.returnValue.list[0].loginUsername").value("admin"));
        // MAX(id) picks the newest row, which is that same login.
        String login = id("SELECT MAX(id) FROM acl_login_log").toString();
        // The IP checked is MockMvc's default remote address, since the test request sets none.
        mvc.perform(get("/loginlog/getDetail").cookie(admin).param("id", login))
                .andExpect(jsonPath("$.returnValue.lastLoginIp").value("127.0.0.1"));

        // Written through JDBC so the log holds one known row; system 1 is the seeded system whose
        // name the list reports.
        jdbc.update("INSERT INTO acl_operation_log (system_id, username, url_address, remark) VALUES (1, 'ops', '/user/add', '新增用户')");
        String operation = id("SELECT MAX(id) FROM acl_operation_log").toString();
        // An early startTime keeps the date filter from dropping the fresh row.
        mvc.perform(get("/operationlog/getPageList").cookie(admin).param("keywords", "ops").param("startTime", "2000-01-01"))
                .andExpect(jsonPath("$.returnValue.total").value(1))
                .andExpect(jsonPath("$.returnValue.list[0].systemName").value("权限管理系统"));
        mvc.perform(get("/operationlog/getDetail").cookie(admin).param("id", operation))
                .andExpect(jsonPath("$.returnValue.urlAddress").value("/user/add"));
    }

    @Test
    void missingParameterAndAdaclExceptionAnswer() throws Exception {
        mvc.perform(get("/user/getDetail").cookie(admin()))
                .andExpect(jsonPath("$.successed").value(false))
                .andExpect(jsonPath("$.errorCode").value("10009999"));
        // Sent without a cookie; a single space still counts as an empty username.
        mvc.perform(get("/user/user/getByUsername").param("username", " "))
                .andExpect(jsonPath("$.errorCode").value("10001999"))
                .andExpect(jsonPath("$.errorDesc").value("参数非法:username不能为空"));
    }
}
