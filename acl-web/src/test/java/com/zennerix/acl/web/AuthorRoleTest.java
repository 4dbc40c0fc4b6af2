/*
 * End-to-end checks of the permission-entry and role endpoints through MockMvc. One test builds an
 * entry tree and checks ordering, keyword filtering, per-role selection, updates and deletion.
 * Another downloads the Excel import template, fills it and imports it. The third checks that
 * assigning roles to a user, or entries to a role, replaces the earlier set. Setup and checks go
 * straight to the database through jdbc.
 */
package com.zennerix.acl.web;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.servlet.http.Cookie;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

class AuthorRoleTest extends WebTestBase {

    @Test
    void authoritiesTreeUpdateAndDelete() throws Exception {
        Cookie admin = admin();
        // The role is inserted directly so its link to the new entry can be checked.
        jdbc.update("INSERT INTO acl_role (role_code, role_name) VALUES ('auditor', '审计')");
        String role = id("SELECT id FROM acl_role WHERE role_code = 'auditor'").toString();
        // Only the top-level entry gets roleIds, so it alone should be linked to the role.
        mvc.perform(post("/author/add").cookie(admin).param("systemId", "1").param("authorName", "报表")
                .param("authorCode", "report").param("isMenu", "1").param("sortNumber", "9").param("roleIds", role))
                .andExpect(jsonPath("$.returnValue").value(true));
        String parent = id("SELECT id FROM acl_author WHERE author_code = 'report'").toString();
        // The children are added in the order daily then monthly, with sortNumber 2 and 1. This
        // lets the tree check separate sort order from insertion order.
        mvc.perform(post("/author/add").cookie(admin).param("systemId", "1").param("parentId", parent)
                .param("authorName", "日报").param("authorCode", "daily").param("sortNumber", "2"));
        mvc.perform(post("/author/add").cookie(admin).param("systemId", "1").param("parentId", parent)
                .param("authorName", "月报").param("authorCode", "monthly").param("sortNumber", "1"));
        // Exactly one link exists for the role; adding the children added none.
        assertEquals(1, id("SELECT COUNT(*) FROM acl_role_author WHERE role_id = ?", role));

        mvc.perform(get("/author/getAuthorTreeList").cookie(admin).param("systemId", "1"))
                .andExpect(jsonPath("$.returnValue[-1].authorCode").value("report"))
                .andExpect(jsonPath("$.returnValue[-1].child[*].authorCode", contains("monthly", "daily")));
        // "DAILY" is expected to match "daily" regardless of case, keeping only that branch and
        // that child.
        mvc.perform(get("/author/getAuthorTreeList").cookie(admin).param("systemId", "1").param("keywords", "DAILY"))
                .andExpect(jsonPath("$.returnValue", hasSize(1)))
                .andExpect(jsonPath("$.returnValue[0].child[*].authorCode", contains("daily")));
        // The per-role tree marks the linked entry selected and the seeded acl entry not selected.
        mvc.perform(get("/author/getAuthorTreeListByRole").cookie(admin).param("roleId", role))
                .andExpect(jsonPath("$.returnValue[?(@.authorCode == 'report')].selected", contains(true)))
                .andExpect(jsonPath("$.returnValue[?(@.authorCode == 'acl')].selected", contains(false)));

        String daily = id("SELECT id FROM acl_author WHERE author_code = 'daily'").toString();
        // Only id and authorName are sent; the detail read confirms the name changed.
        mvc.perform(post("/author/update").cookie(admin).param("id", daily).param("authorName", "日报表"));
        mvc.perform(get("/author/getDetail").cookie(admin).param("id", daily))
                .andExpect(jsonPath("$.returnValue.authorName").value("日报表"));

        // The parent, still linked to the role, is refused.
        mvc.perform(post("/author/delete").cookie(admin).param("ids", parent))
                .andExpect(jsonPath("$.errorCode").value("10001001"));
        jdbc.update("DELETE FROM acl_role_author WHERE role_id = ?", role);
        // With the link gone, the parent is still refused, under a different code, while its two
        // children remain.
        mvc.perform(post("/author/delete").cookie(admin).param("ids", parent))
                .andExpect(jsonPath("$.errorCode").value("10001005"));
        mvc.perform(post("/author/delete").cookie(admin).param("ids", daily))
                .andExpect(jsonPath("$.returnValue").value(true));
        // The deleted leaf stays in the table, with is_enable set to 2.
        assertEquals(2, id("SELECT is_enable FROM acl_author WHERE id = ?", daily));
    }

    @Test
    void templateDownloadsAndImportLinksParents() throws Exception {
        Cookie admin = admin();
        // The template must come as an attachment, and its bytes are reused as the import file.
        byte[] template = mvc.perform(get("/author/downLoadAuthorImportTemplate").cookie(admin))
                .andExpect(header().string("Content-Disposition", containsString("attachment")))
                .andReturn().getResponse().getContentAsByteArray();
        HSSFWorkbook workbook = new HSSFWorkbook(new ByteArrayInputStream(template));
        Sheet sheet = workbook.getSheetAt(0);
        // The third header cell is the entry-name column.
        assertEquals("权限名称", sheet.getRow(0).getCell(2).getStringCellValue());
        // Column 0 is the system id and column 1 names the parent. Row 2 points to row 1 through
        // the name "导入父级".
        row(sheet, 1, 1, null, "导入父级", "imp_parent", null, 1, 5);
        row(sheet, 2, 1, "导入父级", "导入子级", null, "/imp/child", 0, 1);
        ByteArrayOutputStream filled = new ByteArrayOutputStream();
        workbook.write(filled);

        mvc.perform(multipart("/author/batchImportAuthor").file(new MockMultipartFile("file", "import.xls",
                "application/vnd.ms-excel", filled.toByteArray())).cookie(admin))
                .andExpect(jsonPath("$.returnValue").value(true));
        // The import resolved the parent name into the child's parent_id.
        assertEquals(id("SELECT id FROM acl_author WHERE author_code = 'imp_parent'"),
                id("SELECT parent_id FROM acl_author WHERE url_address = '/imp/child'"));

        // Blanking row 1's system id makes the whole import fail with the system-id message.
        sheet.getRow(1).getCell(0).setBlank();
        filled.reset();
        workbook.write(filled);
        mvc.perform(multipart("/author/batchImportAuthor").file(new MockMultipartFile("file", "import.xls",
                "application/vnd.ms-excel", filled.toByteArray())).cookie(admin))
                .andExpect(jsonPath("$.errorDesc").value("参数非法:请输入系统id"));
    }

    @Test
    void distributionReplacesUserRolesAndRoleAuthorities() throws Exception {
        Cookie admin = admin();
        jdbc.update("INSERT INTO acl_role (role_code, role_name) VALUES ('viewer', '访客')");
        String role = id("SELECT id FROM acl_role WHERE role_code = 'viewer'").toString();
        mvc.perform(post("/user/add").cookie(admin).param("username", "dave").param("password", "pw")
                .param("mobile", "13500000001").param("isEnable", "1"));
        String user = id("SELECT id FROM acl_user WHERE username = 'dave'").toString();

        // roleIds is comma-separated; role 1 is the seeded admin role.
        mvc.perform(post("/role/distributionUserRole").cookie(admin).param("userId", user).param("roleIds", "1," + role))
                .andExpect(jsonPath("$.returnValue").value(true));
        // The second call sends only viewer; the list check shows admin was dropped, not kept.
        mvc.perform(post("/role/distributionUserRole").cookie(admin).param("userId", user).param("roleIds", role));
        mvc.perform(get("/role/getUserRoleList").cookie(admin).param("userId", user))
                .andExpect(jsonPath("$.returnValue[?(@.roleCode == 'viewer')].selected", contains(true)))
                .andExpect(jsonPath("$.returnValue[?(@.roleCode == 'admin')].selected", contains(false)));

        // The entries are sent as a JSON array of authorId/systemId pairs.
        mvc.perform(post("/role/distributionRoleAuthor").cookie(admin).param("roleId", role)
                .param("authorAndSystemIds", "[{\"authorId\":2,\"systemId\":1},{\"authorId\":3,\"systemId\":1}]"));
        mvc.perform(post("/role/distributionRoleAuthor").cookie(admin).param("roleId", role)
                .param("authorAndSystemIds", "[{\"authorId\":4,\"systemId\":1}]"))
                .andExpect(jsonPath("$.returnValue").value(true));
        // Only entry 4 remains after the second call. A leftover link to 2 or 3 would break this
        // single-row query.
        assertEquals(4, id("SELECT author_id FROM acl_role_author WHERE role_id = ?", role));
    }

    /**
     * Integers become numeric cells and Strings string cells. A null creates no cell at all.
     * createRow replaces any row already at that index.
     */
    private static void row(Sheet sheet, int index, Object... values) {
        Row row = sheet.createRow(index);
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof Integer) {
                row.createCell(i).setCellValue((Integer) values[i]);
            } else if (values[i] != null) {
                row.createCell(i).setCellValue((String) values[i]);
            }
        }
    }
}
