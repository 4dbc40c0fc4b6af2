/*
 * Exposes pages and JSON endpoints for system records, each data handler making one
 * SystemInfoService call and wrapping the answer in a ResultModel. Creation stamps the creator and
 * update stamps the modifier, both taken from the session via SessionUtil. No handler catches
 * exceptions, so a failing service call leaves the handler uncaught.
 */
package com.zennerix.acl.web.controller.manager;

import com.zennerix.acl.dal.model.SystemInfo;
import com.zennerix.acl.model.ResultModel;
import com.zennerix.acl.service.SystemInfoService;
import com.zennerix.acl.util.SessionUtil;
import com.github.pagehelper.PageInfo;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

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
 * 描述: 系统信息管理接口
 */
@EnableAutoConfiguration
@RefreshScope
@RestController
public class SystemInfoController {

    /**
     * Public per-instance logger keyed on the runtime class through getClass(), so a subclass
     * would log under its own name.
     */
    public final Logger log = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private SystemInfoService systemInfoService;
    @Resource
    private SessionUtil sessionUtil;

    /**
     * Returns only a view name with an empty model; the other .html handlers here do the same.
     */
    @RequestMapping(value = "/system/index.html", method = RequestMethod.GET)
    public ModelAndView index() {
        return new ModelAndView("/system/index");
    }

    @RequestMapping(value = "/system/add.html", method = RequestMethod.GET)
    public ModelAndView add() {
        return new ModelAndView("/system/add");
    }

    @RequestMapping(value = "/system/edit.html", method = RequestMethod.GET)
    public ModelAndView edit() {
        return new ModelAndView("/system/edit");
    }

    @RequestMapping(value = "/system/view.html", method = RequestMethod.GET)
    public ModelAndView view() {
        return new ModelAndView("/system/view");
    }

    /**
     * 新增
     */
    @RequestMapping(value = "/system/add", method = RequestMethod.POST)
    public ResultModel<Boolean> add(SystemInfo record, HttpServletRequest request) {
        ResultModel<Boolean> resultModel = new ResultModel<>();
        // The creator is taken from the session and overwrites any creator bound from the request.
        record.setCreator(this.sessionUtil.getLoginInfo(request));
        systemInfoService.addModel(record);
        // The service's result is not read; true is reported whenever addModel returns without
        // throwing.
        resultModel.setReturnValue(true);
        return resultModel;
    }

    /**
     * 编辑
     */
    @RequestMapping(value = "/system/update", method = RequestMethod.PUT)
    public ResultModel<Boolean> update(SystemInfo record, HttpServletRequest request) {
        ResultModel<Boolean> resultModel = new ResultModel<>();
        // Unlike add, update records the session user as modifier. The endpoint is mapped to PUT,
        // not POST, so clients must send that method.
        record.setModifier(this.sessionUtil.getLoginInfo(request));
        systemInfoService.updateModel(record);
        // As with add, true is reported whenever updateModel returns without throwing.
        resultModel.setReturnValue(true);
        return resultModel;
    }

    /**
     * 删除
     */
    @RequestMapping(value = "/system/delete", method = RequestMethod.POST)
    public ResultModel<Boolean> putRecycle(@RequestParam(value = "ids") String ids) {
        ResultModel<Boolean> resultModel = new ResultModel<>();
        // Here the service's own boolean becomes the response value. ids goes through as one
        // unparsed string, and exceptions are not caught, unlike the role and user delete
        // handlers.
        resultModel.setReturnValue(systemInfoService.deletes(ids));
        return resultModel;
    }

    /**
     * 主键查询
     */
    @RequestMapping(value = "/system/getDetail", method = RequestMethod.GET)
    public ResultModel<SystemInfo> getDetail(@RequestParam(value = "id", required = true) Integer id) {
        ResultModel<SystemInfo> resultModel = new ResultModel<>();
        // The id is required; a request without it fails before this method runs.
        resultModel.setReturnValue(systemInfoService.getById(id));
        return resultModel;
    }

    /**
     * 查询系统列表
     */
    @RequestMapping(value = "/system/getList", method = RequestMethod.GET)
    public ResultModel<List<SystemInfo>> getList() {
        ResultModel<List<SystemInfo>> resultModel = new ResultModel<>();
        // Returns the full list with no paging or filtering parameters.
        resultModel.setReturnValue(systemInfoService.getList());
        return resultModel;
    }

    /**
     * 分页查询
     */
    @RequestMapping(value = "/system/getPageList", method = RequestMethod.GET)
    public ResultModel<PageInfo<SystemInfo>> getPageList(
            @RequestParam(value = "page", required = false) Integer pageNum,
            @RequestParam(value = "rows", required = false) Integer pageSize,
            @RequestParam(value = "sidx", required = false) String orderParam,
            @RequestParam(value = "sort", required = false) String orderType,
            @RequestParam(value = "keywords", required = false) String keywords) {
        ResultModel<PageInfo<SystemInfo>> resultModel = new ResultModel<>();
        // Paging, sorting and keywords are all optional and reach the service as null when absent;
        // the service takes keywords before the sort field and direction.
        resultModel.setReturnValue(systemInfoService.getPageList(pageNum, pageSize, keywords, orderParam, orderType));
        return resultModel;
    }


}
