-- 本系统、管理员(admin / admin123)、管理员角色及其管理菜单;按固定id插入,已有的行不再改动
-- 角色授权与用户角色只在空库中写入(写在角色、用户之前,以其不存在为条件),以后启动不再补回后台删掉的关联
INSERT IGNORE INTO acl_system_info (id, system_name, remark) VALUES (1, '权限管理系统', 'Security');

INSERT IGNORE INTO acl_author (id, system_id, parent_id, author_code, author_name, url_address, is_menu, sort_number, is_enable) VALUES
    (1, 1, NULL, 'acl', '权限管理', NULL, 1, 1, 1),
    (2, 1, 1, 'acl_user', '用户管理', '/user/index.html', 1, 1, 1),
    (3, 1, 1, 'acl_role', '角色管理', '/role/index.html', 1, 2, 1),
    (4, 1, 1, 'acl_author', '权限管理', '/author/index.html', 1, 3, 1),
    (5, 1, 1, 'acl_department', '部门管理', '/department/index.html', 1, 4, 1),
    (6, 1, 1, 'acl_system', '系统管理', '/system/index.html', 1, 5, 1),
    (7, 1, 1, 'acl_loginlog', '登录日志', '/loginlog/index.html', 1, 6, 1),
    (8, 1, 1, 'acl_operationlog', '操作日志', '/operationlog/index.html', 1, 7, 1);

INSERT INTO acl_role_author (role_id, author_id, system_id)
SELECT 1, id, 1 FROM acl_author WHERE id <= 8 AND NOT EXISTS (SELECT 1 FROM acl_role WHERE id = 1);

INSERT IGNORE INTO acl_role (id, role_code, role_name, is_enable, remark) VALUES (1, 'admin', '管理员', 1, '系统管理员');

INSERT INTO acl_user_role (id, user_id, role_id)
SELECT 1, 1, 1 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM acl_user WHERE id = 1);

INSERT IGNORE INTO acl_user (id, username, password, name, is_enable)
VALUES (1, 'admin', '0192023a7bbd73250516f069df18b500', '管理员', 1);
