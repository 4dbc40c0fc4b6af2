/*
 * Serves the role-management pages and their JSON endpoints. The .html GET handlers only return
 * view names. The data handlers bind request parameters, call RoleService once, and wrap its
 * answer in a ResultModel. Handlers that write data stamp the record or call with SessionUtil's
 * login info for the current request before handing it to the service. Only the delete handler
 * catches exceptions; in every other handler a failing service call leaves the method uncaught.
 */
package com.zennerix.acl.web.controller.manager;

import com.zennerix.acl.dal.model.Role;
import com.zennerix.acl.model.EnhanceResultModel;
import com.zennerix.acl.model.ResultModel;
import com.zennerix.acl.model.exception.AdaclException;
import com.zennerix.acl.model.ro.RoleAndUsersRo;
import com.zennerix.acl.model.vo.RoleVo;
import com.zennerix.acl.service.RoleService;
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
 * 描述: 角色管理接口
 */
@EnableAutoConfiguration
@RefreshScope
@RestController
public class RoleController {
    /**
     * Used only by the delete handler, which logs the requested ids and any failure.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(RoleController.class);

    /**
     * Each data handler in this class is a thin pass-through to exactly one method of this
     * service.
     */
    @Autowired
    private RoleService roleService;
    /**
     * Reads the current user's login info from the request; add, update and both distribution
     * handlers pass it on as the acting user.
     */
    @Resource
    private SessionUtil sessionUtil;

    /**
     * Returns only a view name with an empty model; every other .html handler in this class does
     * the same.
     */
    @RequestMapping(value = "/role/index.html", method = RequestMethod.GET)
    public ModelAndView index() {
        return new ModelAndView("/role/index");
    }

    @RequestMapping(value = "/role/add.html", method = RequestMethod.GET)
    public ModelAndView add() {
        return new ModelAndView("/role/add");
    }

    @RequestMapping(value = "/role/edit.html", method = RequestMethod.GET)
    public ModelAndView edit() {
        return new ModelAndView("/role/edit");
    }

    @RequestMapping(value = "/role/view.html", method = RequestMethod.GET)
    public ModelAndView view() {
        return new ModelAndView("/role/view");
    }

    @RequestMapping(value = "/role/editRoleAuthor.html", method = RequestMethod.GET)
    public ModelAndView editRoleAuthor() {
        return new ModelAndView("/role/editRoleAuthor");
    }

    /**
     * 新增角色
     */
    @RequestMapping(value = "/role/add", method = RequestMethod.POST)
    public ResultModel<Boolean> add(RoleAndUsersRo record, HttpServletRequest request) {
        ResultModel<Boolean> resultModel = new ResultModel<>();
        // The creator comes from the session, not from the form, so any creator value posted with
        // the record is overwritten before the service sees it.
        record.setCreator(this.sessionUtil.getLoginInfo(request));
        // The service's boolean is used as the response value as-is.
        resultModel.setReturnValue(roleService.addModel(record));
        return resultModel;
    }

    /**
     * 编辑角色
     */
    @RequestMapping(value = "/role/update", method = RequestMethod.POST)
    public ResultModel<Boolean> update(Role record, HttpServletRequest request) {
        ResultModel<Boolean> resultModel = new ResultModel<>();
        // Update also writes the session login info into the creator field, overwriting any bound
        // value, before the Role reaches the service.
        record.setCreator(this.sessionUtil.getLoginInfo(request));
        resultModel.setReturnValue(roleService.updateModel(record));
        return resultModel;
    }

    /**
     * 删除角色
     */
    @RequestMapping(value = "/role/delete", method = RequestMethod.POST)
    public ResultModel<Boolean> putRecycle(@RequestParam(value = "ids") String ids) {
        // Starts as an EnhanceResultModel, so the success path and the AdaclException path return
        // the same response type.
        ResultModel<Boolean> resultModel = new EnhanceResultModel<>();
        // The success flag is set only after deletes returns; if deletes throws, that line is
        // skipped and a catch block decides the outcome.
        try {
            // ids arrives as one string and is passed to the service unparsed, so the service
            // alone decides its format.
            LOGGER.info("请求权限系统删除角色,ids={}", ids);
            resultModel.setReturnValue(roleService.deletes(ids));
            resultModel.setSuccessed(true);
        } catch (AdaclException e) {
            LOGGER.error("请求权限系统删除角色发生异常:", e);
            // A business exception discards the model prepared above and returns a new one built
            // from the exception.
            resultModel = new EnhanceResultModel<>(e);
        } catch (Exception e) {
            LOGGER.error("请求权限系统删除角色发生系统异常:", e);
            // Any other exception keeps the existing model and marks it unsuccessful; when deletes
            // threw, its return value was never set.
            resultModel.setSuccessed(false);
        }
        return resultModel;
    }

    /**
     * 单个查询角色详情
     */
    @RequestMapping(value = "/role/getDetail", method = RequestMethod.GET)
    public ResultModel<RoleVo> getDetail(@RequestParam(value = "id", required = true) Integer id) {
        // The id is required, so a request without it fails before this method runs.
        ResultModel<RoleVo> resultModel = new ResultModel<>();
        resultModel.setReturnValue(roleService.getRecordById(id));
        return resultModel;
    }

    /**
     * 查询角色分页列表
     */
    @RequestMapping(value = "/role/getPageList", method = RequestMethod.GET)
    public ResultModel<PageInfo<RoleVo>> getPageList(
            @RequestParam(value = "page", required = false) Integer pageNum,
            @RequestParam(value = "rows", required = false) Integer pageSize,
            @RequestParam(value = "sidx", required = false) String orderParam,
            @RequestParam(value = "sort", required = false) String orderType,
            @RequestParam(value = "departmentId", required = false) Integer departmentId,
            @RequestParam(value = "keywords", required = false) String keywords) {
        ResultModel<PageInfo<RoleVo>> resultModel = new ResultModel<>();
        // Every filter is optional and reaches the service as null when absent; the service takes
        // keywords and departmentId before the sort field and direction, unlike the parameter
        // order above.
        resultModel.setReturnValue(roleService.getPageList(pageNum, pageSize, keywords, departmentId, orderParam, orderType));
        return resultModel;
    }

    /**
     * 角色授权-保存数据添加角色菜单关系
     */
    @RequestMapping(value = "/role/distributionRoleAuthor", method = RequestMethod.POST)
    public ResultModel<Boolean> distributionRoleAuthor(HttpServletRequest request,
                                                              @RequestParam(value = "roleId", required = true) Integer roleId,
                                                              @RequestParam(value = "authorAndSystemIds", required = false) String authorAndSystemIds) {
        ResultModel<Boolean> resultModel = new ResultModel<>();
        // The service's outcome is not inspected: true is returned whenever this call completes,
        // and an exception from it leaves the handler uncaught. authorAndSystemIds is optional and
        // may reach the service as null.
        this.roleService.distributionRoleAuthor(roleId, authorAndSystemIds, this.sessionUtil.getLoginInfo(request));
        resultModel.setReturnValue(true);
        return resultModel;
    }

    /**
     * 分配用户角色数据
     */
    @RequestMapping(value = "/role/distributionUserRole", method = RequestMethod.POST)
    public ResultModel<Boolean> distributionUserRole(HttpServletRequest request,
                                                            @RequestParam(value = "userId") Integer userId,
                                                            @RequestParam(value = "roleIds") String roleIds) {
        ResultModel<Boolean> resultModel = new ResultModel<>();
        // Same pattern as role authorization: both parameters are required, roleIds is passed as
        // one unparsed string, and the acting user comes from the session; true is returned
        // whenever the call completes.
        this.roleService.distributionUserRole(userId, roleIds, this.sessionUtil.getLoginInfo(request));
        resultModel.setReturnValue(true);
        return resultModel;
    }

    /**
     * 获取用户的角色列表
     */
    @RequestMapping(value = "/role/getUserRoleList", method = RequestMethod.GET)
    public ResultModel<List<RoleVo>> getUserRoleList(@RequestParam("userId") Integer userId,
                                                            @RequestParam(value = "keywords", required = false) String keywords) {
        ResultModel<List<RoleVo>> resultModel = new ResultModel<>();
        // keywords is optional and arrives as null when the parameter is absent.
        resultModel.setReturnValue(this.roleService.getUserRoleList(userId, keywords));
        return resultModel;
    }

    /**
     * 获取角色树
     */
    @RequestMapping(value = "/role/getRoleTreeList", method = RequestMethod.GET)
    public ResultModel<List<RoleVo>> getRoleTreeList(@RequestParam(value = "keywords", required = false) String keywords) {
        ResultModel<List<RoleVo>> resultModel = new ResultModel<>();
        // Only keywords narrows the tree; it is null when the parameter is absent.
        resultModel.setReturnValue(this.roleService.getRoleTreeList(keywords));
        return resultModel;
    }


    /**
     * Another template-only page handler with an empty model.
     */
    @RequestMapping(value = "/role/viewUser.html", method = RequestMethod.GET)
    public ModelAndView viewUser() {
        return new ModelAndView("/role/viewUser");
    }
}
