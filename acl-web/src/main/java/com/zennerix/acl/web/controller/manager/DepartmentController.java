/*
 * Serves the department admin pages and JSON endpoints: the *.html GET routes return view names
 * only, and the data routes pass straight through to DepartmentService and wrap its result in a
 * ResultModel. add and update stamp creator or modifier from the session login info before calling
 * the service; the delete, detail and tree routes pass their request parameters through unchanged.
 * No exception is caught here, so service failures leave through Spring's own error handling.
 */
package com.zennerix.acl.web.controller.manager;

import com.zennerix.acl.dal.model.Department;
import com.zennerix.acl.model.ResultModel;
import com.zennerix.acl.model.vo.DepartmentVo;
import com.zennerix.acl.service.DepartmentService;
import com.zennerix.acl.util.SessionUtil;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * @ClassName DepartmentController
 * @Description 部门controller
 */
@EnableAutoConfiguration
@RefreshScope
@RestController
public class DepartmentController {
    @Autowired
    private DepartmentService departmentService;

    /**
     * 通用session获取token信息
     */
    @Resource
    private SessionUtil sessionUtil;

    /**
     * 方法说明:进入部门首页
     */
    @RequestMapping( value = "/department/index.html", method = RequestMethod.GET )
    public ModelAndView index() {
        return new ModelAndView( "/department/index" );
    }

    /**
     * 方法说明:添加部门
     */
    @RequestMapping( value = "/department/add.html", method = RequestMethod.GET )
    public ModelAndView add() {
        return new ModelAndView( "/department/add" );
    }

    /**
     * 方法说明:编辑部门
     */
    @RequestMapping( value = "/department/edit.html", method = RequestMethod.GET )
    public ModelAndView edit() {
        return new ModelAndView( "/department/edit" );
    }

    /**
     * 方法说明:获取部门详情
     */
    @RequestMapping( value = "/department/view.html", method = RequestMethod.GET )
    public ModelAndView view() {
        return new ModelAndView( "/department/view" );
    }

    /**
     * 方法说明: 添加部门操作接口
     */
    @RequestMapping( value = "/department/add", method = RequestMethod.POST )
    public ResultModel< Boolean > add( Department record, HttpServletRequest request ) {
        ResultModel< Boolean > resultModel = new ResultModel<>();
        // Overwrites any creator bound from the request parameters with the session login info.
        record.setCreator( sessionUtil.getLoginInfo( request ) );
        // The service's Boolean is returned as-is; no success flag is set here.
        resultModel.setReturnValue( departmentService.addModel( record ) );
        return resultModel;
    }

    /**
     * 方法说明: 修改操作接口
     */
    @RequestMapping( value = "/department/update", method = RequestMethod.POST )
    public ResultModel< Boolean > update( Department record, HttpServletRequest request ) {
        ResultModel< Boolean > resultModel = new ResultModel<>();
        // Same stamping as add, but into modifier.
        record.setModifier( sessionUtil.getLoginInfo( request ) );
        resultModel.setReturnValue( departmentService.updateModel( record ) );
        return resultModel;
    }

    /**
     * 方法说明: 数据放入回收站
     */
    @RequestMapping( value = "/department/delete", method = RequestMethod.POST )
    public ResultModel< Boolean > putRecycle( @RequestParam( "ids" ) String ids ) {
        ResultModel< Boolean > resultModel = new ResultModel<>();
        // ids arrives as one string and is passed unparsed to deletes; unlike
        // AuthorController.putRecycle, no exception is caught and no success flag is set.
        resultModel.setReturnValue( departmentService.deletes( ids ) );
        return resultModel;
    }

    /**
     * 方法说明: 获取部门详情
     */
    @RequestMapping( value = "/department/getDetail", method = RequestMethod.GET )
    public ResultModel< Department > getDetail( @RequestParam( value = "id", required = true ) Integer id ) {
        ResultModel< Department > resultModel = new ResultModel<>();
        // With required = true, Spring rejects a request without id before this method runs.
        resultModel.setReturnValue( departmentService.getById( id ) );
        return resultModel;
    }

    /**
     * 方法说明: 获取部门树
     */
    @RequestMapping( value = "/department/getDepartmentTreeList", method = RequestMethod.GET )
    public ResultModel< List< DepartmentVo > > getDepartmentTreeList( @RequestParam( value = "keywords", required = false ) String keywords ) {
        ResultModel< List< DepartmentVo > > resultModel = new ResultModel<>();
        // When the keywords parameter is absent, null is forwarded; the service builds the tree
        // recursively.
        resultModel.setReturnValue( departmentService.getDepartmentByKeywordRecursive( keywords ) );
        return resultModel;
    }
}
