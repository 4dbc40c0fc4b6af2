CREATE TABLE IF NOT EXISTS acl_system_info (
    id INT AUTO_INCREMENT PRIMARY KEY,
    system_name VARCHAR(64) NOT NULL,
    system_url VARCHAR(255),
    remark VARCHAR(255),
    creator INT,
    modifier INT,
    created DATETIME DEFAULT CURRENT_TIMESTAMP,
    updated DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    deleted DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS acl_user (
    id INT AUTO_INCREMENT PRIMARY KEY,
    username VARCHAR(64) NOT NULL,
    password VARCHAR(64),
    name VARCHAR(64),
    mobile VARCHAR(32),
    email VARCHAR(128),
    is_enable TINYINT DEFAULT 1,
    token VARCHAR(64),
    creator INT,
    modifier INT,
    created DATETIME DEFAULT CURRENT_TIMESTAMP,
    updated DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    deleted DATETIME,
    KEY idx_user_token (token)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS acl_department (
    id INT AUTO_INCREMENT PRIMARY KEY,
    parent_id INT,
    department_name VARCHAR(64) NOT NULL,
    sort_number INT,
    remark VARCHAR(255),
    creator INT,
    modifier INT,
    created DATETIME DEFAULT CURRENT_TIMESTAMP,
    updated DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    deleted DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS acl_role (
    id INT AUTO_INCREMENT PRIMARY KEY,
    role_code VARCHAR(64) NOT NULL,
    role_name VARCHAR(64) NOT NULL,
    department_id INT,
    is_enable TINYINT DEFAULT 1,
    remark VARCHAR(255),
    creator INT,
    modifier INT,
    created DATETIME DEFAULT CURRENT_TIMESTAMP,
    updated DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    deleted DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS acl_user_role (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id INT NOT NULL,
    role_id INT NOT NULL,
    creator INT,
    modifier INT,
    created DATETIME DEFAULT CURRENT_TIMESTAMP,
    updated DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    UNIQUE KEY uk_user_role (user_id, role_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS acl_author (
    id INT AUTO_INCREMENT PRIMARY KEY,
    system_id INT NOT NULL,
    parent_id INT,
    author_code VARCHAR(64),
    author_name VARCHAR(64) NOT NULL,
    url_address VARCHAR(255),
    is_menu TINYINT DEFAULT 0,
    is_public TINYINT DEFAULT 0,
    menu_icon VARCHAR(64),
    sort_number INT,
    menu_type INT,
    vue_menu_path VARCHAR(255),
    vue_menu_component VARCHAR(255),
    vue_menu_redirect VARCHAR(255),
    vue_menu_hidden TINYINT(1),
    vue_menu_name VARCHAR(64),
    is_enable TINYINT DEFAULT 1,
    creator INT,
    modifier INT,
    created DATETIME DEFAULT CURRENT_TIMESTAMP,
    updated DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    deleted DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS acl_role_author (
    id INT AUTO_INCREMENT PRIMARY KEY,
    role_id INT NOT NULL,
    author_id INT NOT NULL,
    system_id INT,
    creator INT,
    modifier INT,
    created DATETIME DEFAULT CURRENT_TIMESTAMP,
    updated DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    UNIQUE KEY uk_role_author (role_id, author_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS acl_login_log (
    id INT AUTO_INCREMENT PRIMARY KEY,
    system_id INT,
    login_user_id VARCHAR(32),
    login_username VARCHAR(64),
    last_login_ip VARCHAR(64),
    last_login_time DATETIME,
    login_browser VARCHAR(128),
    is_login_success TINYINT,
    remark VARCHAR(255),
    creator INT,
    created DATETIME DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS acl_operation_log (
    id INT AUTO_INCREMENT PRIMARY KEY,
    system_id INT,
    user_id INT,
    username VARCHAR(64),
    url_address VARCHAR(255),
    params TEXT,
    operation_ip VARCHAR(64),
    remark VARCHAR(255),
    created DATETIME DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;
