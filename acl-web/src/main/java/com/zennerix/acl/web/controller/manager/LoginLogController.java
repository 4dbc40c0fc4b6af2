/*
 * Serves the login-log list and detail pages and their JSON endpoints, which read through
 * LoginLogService and wrap each result in a ResultModel; nothing here writes log entries. The
 * paging, sorting and filter values all arrive as optional request parameters and are forwarded as
 * null when absent.
 */
package com.zennerix.acl.web.controller.manager;

import com.zennerix.acl.dal.model.LoginLog;
import com.zennerix.acl.model.ResultModel;
import com.zennerix.acl.service.LoginLogService;
import com.github.pagehelper.PageInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * @ClassName LoginLogController
 * @Description 日志controller
 */
@EnableAutoConfiguration
@RefreshScope
@RestController
public class LoginLogController {

    /**
     * Used only by getDetail.
     */
    private final Logger log = LoggerFactory.getLogger(getClass());

    @Autowired
    private LoginLogService loginLogService;

    /**
     * 方法说明: 进入日志首页
     */
    @RequestMapping(value = "/loginlog/index.html", method = RequestMethod.GET)
    public ModelAndView index() {
        return new ModelAndView("/loginlog/index");
    }

    /**
     * 方法说明:获取日志详情
     */
    @RequestMapping(value = "/loginlog/view.html", method = RequestMethod.GET)
    public ModelAndView view() {
        return new ModelAndView("/loginlog/view");
    }

    /**
     * 方法说明: 获取登录日志分页列表
     */
    @RequestMapping(value = "/loginlog/getPageList", method = RequestMethod.GET)
    public ResultModel<PageInfo<LoginLog>> getPageList(//
                                                       @RequestParam(value = "page", required = false) Integer pageNumber//
            , @RequestParam(value = "rows", required = false) Integer pageSize//
            , @RequestParam(value = "sidx", required = false) String orderParam//
            , @RequestParam(value = "sort", required = false) String orderType//
            , @RequestParam(value = "startTime", required = false) String startTime//
            , @RequestParam(value = "endTime", required = false) String endTime//
            , @RequestParam(value = "systemId", required = false) Integer systemId//
            , @RequestParam(value = "keywords", required = false) String keywords//
    ) {
        ResultModel<PageInfo<LoginLog>> resultModel = new ResultModel<>();
        // The argument order differs from the request parameters: keywords goes third, then
        // startTime and endTime, then sidx and sort, then systemId, so reordering either list must
        // keep this call in step. startTime and endTime stay raw strings here, so any checking of
        // their format happens in the service.
        resultModel.setReturnValue(loginLogService.getPageList(pageNumber, pageSize, keywords, startTime, endTime, orderParam, orderType, systemId));
        return resultModel;
    }

    /**
     * 方法说明: 获取详情
     */
    @RequestMapping(value = "/loginlog/getDetail", method = RequestMethod.GET)
    public ResultModel<LoginLog> getDetail(@RequestParam(value = "id", required = true) Integer id) {
        log.info("开始查询操作日志数据信息......");
        ResultModel<LoginLog> resultModel = new ResultModel<>();
        // With required = true, Spring rejects a request without id before this method runs.
        resultModel.setReturnValue(loginLogService.getLoginLogById(id));
        return resultModel;
    }
}
