/*
 * Starts PageHelper paging with the project defaults filled in for missing arguments.
 */
package com.zennerix.acl.util;

import com.zennerix.acl.model.constant.Constant;
import com.github.pagehelper.PageHelper;

/**
 * 分页参数
 */
public final class PageUtil {

    private PageUtil() {
    }

    /**
     * 开始分页: 页码默认 DEFAULT_PAGE_NUM, 每页数量默认 DEFAULT_PAGE_SIZE, 最多 DEFAULT_MAX_PAGE_SIZE
     */
    public static void startPage(Integer pageNum, Integer pageSize) {
        // A null page number or size falls back to the default. The size is capped at
        // DEFAULT_MAX_PAGE_SIZE but has no lower bound.
        PageHelper.startPage(pageNum == null ? Constant.DEFAULT_PAGE_NUM : pageNum,
                Math.min(pageSize == null ? Constant.DEFAULT_PAGE_SIZE : pageSize, Constant.DEFAULT_MAX_PAGE_SIZE));
    }
}
