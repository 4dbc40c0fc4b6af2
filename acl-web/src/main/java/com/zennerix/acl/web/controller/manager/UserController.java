/*
 * Backs the user-management pages and JSON endpoints, passing each data request to UserService and
 * wrapping the result in a ResultModel. Add and update take the acting user from SessionUtil and
 * store it as the record's creator. Update and delete catch exceptions and return an unsuccessful
 * response, and delete gives business exceptions their own response built from the exception. The
 * other handlers let exceptions escape.
 */
package com.zennerix.acl.web.controller.manager;

import com.zennerix.acl.dal.model.User;
import com.zennerix.acl.model.EnhanceResultModel;
import com.zennerix.acl.model.ResultModel;
import com.zennerix.acl.model.exception.AdaclException;
import com.zennerix.acl.model.ro.UserAndRolesRo;
import com.zennerix.acl.model.ro.UserRo;
import com.zennerix.acl.service.UserService;
import com.zennerix.acl.util.SessionUtil;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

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
 * 描述: 用户管理接口
 */
@EnableAutoConfiguration
@RefreshScope
@RestController
public class UserController {
    /**
     * Used by the update and delete handlers to log failures and the requested ids.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(UserController.class);

    @Autowired
    private UserService userService;
    /**
     * Supplies the session login info used as creator and as the userInfo page's id attribute.
     */
    @Resource
    private SessionUtil sessionUtil;

    @RequestMapping(value = "/user/index.html", method = RequestMethod.GET)
    public ModelAndView index() {
        // Returns only a view name with an empty model; the other .html handlers here do the same
        // except userInfo.
        return new ModelAndView("/user/index");
    }

    @RequestMapping(value = "/user/add.html", method = RequestMethod.GET)
    public ModelAndView add() {
        return new ModelAndView("/user/add");
    }

    @RequestMapping(value = "/user/edit.html", method = RequestMethod.GET)
    public ModelAndView edit() {
        return new ModelAndView("/user/edit");
    }

    @RequestMapping(value = "/user/userInfo.html", method = RequestMethod.GET)
    public ModelAndView userInfo(HttpServletRequest request) {
        // Stores the login info as request attribute "id", so the userInfo view can read the
        // current user's value without a request parameter.
        request.setAttribute("id", sessionUtil.getLoginInfo(request));
        return new ModelAndView("/user/userInfo");
    }

    @RequestMapping(value = "/user/view.html", method = RequestMethod.GET)
    public ModelAndView view() {
        return new ModelAndView("/user/view");
    }

    @RequestMapping(value = "/user/editUserRole.html", method = RequestMethod.GET)
    public ModelAndView editUserRole() {
        return new ModelAndView("/user/editUserRole");
    }

    /**
     * 新增用户
     */
    @RequestMapping(value = "/user/add", method = RequestMethod.POST)
    public ResultModel<Boolean> add(UserAndRolesRo record, HttpServletRequest request) {
        ResultModel<Boolean> resultModel = new ResultModel<>();
        // The creator is overwritten with the session user, ignoring any value bound from the
        // form; the service's boolean is returned as-is.
        record.setCreator(sessionUtil.getLoginInfo(request));
        resultModel.setReturnValue(userService.addUser(record));
        return resultModel;
    }

    /**
     * 编辑用户
     */
    @RequestMapping(value = "/user/update", method = RequestMethod.POST)
    public ResultModel<Boolean> update(User record, HttpServletRequest request) {
        ResultModel<Boolean> resultModel = new ResultModel<>();
        // Any exception, including one from reading the session, is caught; the response is then
        // marked unsuccessful and its return value stays unset.
        try {
            record.setCreator(sessionUtil.getLoginInfo(request));
            // Delegates to updateEncryptUser rather than a plain update, and returns its result
            // unchanged.
            resultModel.setReturnValue(userService.updateEncryptUser(record));
        } catch (Exception e) {
            LOGGER.error("更新用户信息发生异常", e);
            resultModel.setSuccessed(false);
        }
        return resultModel;
    }

    /**
     * 删除用户
     */
    @RequestMapping(value = "/user/delete", method = RequestMethod.POST)
    public ResultModel<Boolean> putRecycle(@RequestParam(value = "ids") String ids) {
        // Starts as a plain ResultModel, so the success and generic-failure paths return that type
        // and only the business-exception path returns an EnhanceResultModel.
        ResultModel<Boolean> resultModel = new ResultModel<>();
        try {
            LOGGER.info("请求权限系统删除用户,ids={}", ids);
            resultModel.setReturnValue(userService.deletes(ids));
            // Reached only if deletes returned; a throw skips this line and a catch block decides
            // the outcome.
            resultModel.setSuccessed(true);
        } catch (AdaclException e) {
            LOGGER.error("请求权限系统删除用户发生异常:", e);
            // A business exception discards the model above and returns a new one built from the
            // exception.
            resultModel = new EnhanceResultModel<>(e);
        } catch (Exception e) {
            LOGGER.error("请求权限系统删除用户发生系统异常:", e);
            // Any other exception keeps the existing model and marks it unsuccessful, with no
            // return value set.
            resultModel.setSuccessed(false);
        }
        return resultModel;
    }

    /**
     * 获取用户详情
     */
    @RequestMapping(value = "/user/getDetail", method = RequestMethod.GET)
    public ResultModel<UserRo> getDetail(HttpServletRequest request, @RequestParam(value = "id", required = true) Integer id) {
        ResultModel<UserRo> resultModel = new ResultModel<>();
        // The id is required, so a request without it fails before this method runs.
        resultModel.setReturnValue(userService.getRecordById(id));
        return resultModel;
    }

    /**
     * 根据角色获取用户列表
     */
    @RequestMapping(value = "/user/getUserByRole", method = RequestMethod.GET)
    public ResultModel<List<User>> getUserByRoleId(@RequestParam(value = "roleId", required = true) Integer roleId) {
        ResultModel<List<User>> resultModel = new ResultModel<>();
        // roleId is required; the list is returned exactly as the service produces it.
        resultModel.setReturnValue(userService.getUserByRole(roleId));
        return resultModel;
    }

    /**
     * 查询用户分页列表
     */
    @RequestMapping(value = "/user/getPageList", method = RequestMethod.GET)
    public ResultModel<PageInfo<User>> getPageList(
            @RequestParam(value = "page", required = false) Integer pageNum,
            @RequestParam(value = "rows", required = false) Integer pageSize,
            @RequestParam(value = "sidx", required = false) String orderParam,
            @RequestParam(value = "sort", required = false) String orderType,
            @RequestParam(value = "startTime", required = false) @DateTimeFormat(pattern = "yyyy-MM-dd") Date startTime,
            @RequestParam(value = "endTime", required = false) @DateTimeFormat(pattern = "yyyy-MM-dd") Date endTime,
            @RequestParam(value = "keywords", required = false) String keywords) {
        ResultModel<PageInfo<User>> resultModel = new ResultModel<>();
        // startTime and endTime are parsed with the yyyy-MM-dd pattern; a value in another shape
        // fails conversion before this method runs, and an absent one arrives as null. The service
        // takes keywords and the time range before the sort field and direction.
        resultModel.setReturnValue(userService.getPageList(pageNum, pageSize, keywords, startTime, endTime, orderParam, orderType));
        return resultModel;
    }


}
