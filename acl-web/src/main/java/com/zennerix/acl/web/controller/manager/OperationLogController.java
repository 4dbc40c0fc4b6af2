/*
 * Serves the operation-log list and detail pages and their JSON endpoints, reading through
 * OperationLogService and wrapping each result in a ResultModel. The list endpoint takes optional
 * paging, sort, time-range, system and keyword filters and forwards them in the service's own
 * argument order, with absent ones as null.
 */
package com.zennerix.acl.web.controller.manager;

import com.zennerix.acl.model.ResultModel;
import com.zennerix.acl.model.vo.OperationLogVo;
import com.zennerix.acl.service.OperationLogService;
import com.github.pagehelper.PageInfo;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * @ClassName OperationLogController
 * @Description 日志controller
 */
@EnableAutoConfiguration
@RefreshScope
@RestController
public class OperationLogController {
    /**
     * Used only by getDetail.
     */
    private final Logger log = LoggerFactory.getLogger(getClass());

    @Autowired
    private OperationLogService operationLogService;

    /**
     * 方法说明: 进入日志首页
     */
    @RequestMapping( value = "/operationlog/index.html", method = RequestMethod.GET )
    public ModelAndView index() {
        return new ModelAndView( "/operationlog/index" );
    }

    /**
     * 方法说明:获取操作日志详情
     */
    @RequestMapping( value = "/operationlog/view.html", method = RequestMethod.GET )
    public ModelAndView view() {
        return new ModelAndView( "/operationlog/view" );
    }

    /**
     * 方法说明: 获取操作日志分页列表
     */
    @RequestMapping( value = "/operationlog/getPageList", method = RequestMethod.GET )
    public ResultModel< PageInfo< OperationLogVo > > getPageList( //
                                                                  @RequestParam( value = "page", required = false ) Integer pageNumber//
            , @RequestParam( value = "rows", required = false ) Integer pageSize//
            , @RequestParam( value = "sidx", required = false ) String orderParam//
            , @RequestParam( value = "sort", required = false ) String orderType//
            , @RequestParam( value = "startTime", required = false ) @DateTimeFormat( pattern = "yyyy-MM-dd" ) Date startTime //
            , @RequestParam( value = "endTime", required = false ) @DateTimeFormat( pattern = "yyyy-MM-dd" ) Date endTime//
            , @RequestParam( value = "systemId", required = false ) Integer systemId//
            , @RequestParam( value = "keywords", required = false ) String keywords//
                                                                ) {
        ResultModel< PageInfo< OperationLogVo > > resultModel = new ResultModel<>();
        // Spring binds startTime and endTime with the yyyy-MM-dd pattern, so a value in another
        // format is rejected before this method runs, and an absent one arrives as null. As in
        // LoginLogController, keywords moves to third place in the service call, ahead of the two
        // dates and then sidx, sort and systemId; rows is the page size and sidx the sort field.
        resultModel.setReturnValue( operationLogService.getPageList( pageNumber, pageSize, keywords, startTime, endTime, orderParam, orderType, systemId ) );
        return resultModel;
    }

    /**
     * 方法说明: 获取详情
     */
    @RequestMapping( value = "/operationlog/getDetail", method = RequestMethod.GET )
    public ResultModel< OperationLogVo > getDetail( @RequestParam( value = "id", required = true ) Integer id ) {
        log.info( "开始查询操作日志数据信息......" );
        ResultModel< OperationLogVo > resultModel = new ResultModel<>();
        // Returns the view object for the given id; Spring rejects a request without id because
        // the parameter is required.
        resultModel.setReturnValue( operationLogService.getOperationLogById( id ) );
        return resultModel;
    }
}
