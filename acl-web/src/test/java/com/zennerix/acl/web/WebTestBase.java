/*
 * Shared base for the web tests. It drops the test database when the class is initialised, then
 * gives subclasses MockMvc, JDBC and Redis access plus helpers to log in and to read a single
 * integer with SQL.
 */
package com.zennerix.acl.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.servlet.http.Cookie;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * 整个应用连同真实的 MariaDB(库 acl_test,每次测试运行前清空)与 Redis
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class WebTestBase {

    static {
        // Connects without a database name so acl_test can be dropped whether or not it exists.
        try (Connection connection = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/", "root", "")) {
            connection.createStatement().execute("DROP DATABASE IF EXISTS acl_test");
        } catch (SQLException e) {
            // Rethrown unchecked so a failure stops class initialisation and no test runs on old
            // data.
            throw new IllegalStateException(e);
        }
    }

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected JdbcTemplate jdbc;
    @Autowired
    protected StringRedisTemplate redis;

    /**
     * Asserts the login succeeded and returns the token cookie that later requests send.
     */
    protected Cookie login(String username, String password) throws Exception {
        return mvc.perform(post("/index/login").param("username", username).param("password", password))
                .andExpect(jsonPath("$.successed").value(true))
                .andReturn().getResponse().getCookie("token");
    }

    protected Cookie admin() throws Exception {
        return login("admin", "admin123");
    }

    /**
     * args fill the ? placeholders; a query with no row throws EmptyResultDataAccessException
     * rather than returning null.
     */
    protected Integer id(String sql, Object... args) {
        return jdbc.queryForObject(sql, Integer.class, args);
    }
}
