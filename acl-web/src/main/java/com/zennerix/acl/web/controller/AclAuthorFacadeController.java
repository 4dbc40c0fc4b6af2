/*
 * Serves read-only authorization queries under /author: menu trees for a system, whether a token's
 * login session has expired, and whether a user may open a URL. Most endpoints pass their
 * parameters to AuthorService and wrap the answer in a ResultModel. The expire endpoint instead
 * checks Redis directly for the user-info key formatted from the token, which the login and logout
 * endpoints of the sibling controllers also use. Error handling differs per endpoint: some map
 * exceptions to EnhanceResultModel, queryMenu only flags failure, and the Vue menu and permission
 * checks let exceptions reach Spring.
 */
package com.zennerix.acl.web.controller;

import com.zennerix.acl.enums.YesOrNoEnum;
import com.zennerix.acl.model.EnhanceResultModel;
import com.zennerix.acl.model.ResultModel;
import com.zennerix.acl.model.constant.Constant;
import com.zennerix.acl.model.exception.AdaclCodeType;
import com.zennerix.acl.model.exception.AdaclException;
import com.zennerix.acl.model.vo.MenuPermissionVo;
import com.zennerix.acl.model.vo.VueMenuVo;
import com.zennerix.acl.service.author.AuthorService;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/author")
@RestController
public class AclAuthorFacadeController {
    private static final Logger LOGGER = LoggerFactory.getLogger(AclAuthorFacadeController.class);

    @Resource
    private AuthorService authorService;
    @Resource
    private StringRedisTemplate stringRedisTemplate;

    /**
     * 获取菜单列表
     *
     * @return 封装着操作的结果
     */
    @RequestMapping(value = "/getMenuTreeList", method = RequestMethod.GET)
    public ResultModel<MenuPermissionVo> getMenuTreeList(@RequestParam("systemId") Integer systemId,
                                                         @RequestParam("token") String token) {
        // The model is created before the try block so the success path returns it; each catch
        // discards it and builds a new one, so a partly filled model is never returned after a
        // failure.
        ResultModel<MenuPermissionVo> resultModel = new ResultModel<>();
        try {
            LOGGER.debug("获取菜单列表请求参数:{}-{}", systemId, token);
            resultModel.setReturnValue(authorService.getMenuTreeList(systemId, token, YesOrNoEnum.YES.getCode()));
        } catch (AdaclException ex) {
            // AdaclException is caught before Exception so business errors keep their own code,
            // while anything else collapses to SYSTEM_ERROR.
            LOGGER.error("获取菜单列表发生异常:", ex);
            resultModel = new EnhanceResultModel<>(ex);
        } catch (Exception e) {
            LOGGER.error("获取菜单列表发生未知异常:", e);
            resultModel = new EnhanceResultModel<>(AdaclCodeType.SYSTEM_ERROR);
        }
        return resultModel;
    }


    /**
     * 根据token判断用户是否过期
     *
     * @param token 用户的token
     * @return 是否已过期
     */
    @RequestMapping("/expire")
    public ResultModel<Boolean> expire(String token) {
        ResultModel<Boolean> resultModel = new ResultModel<>();
        try {
            // A null, empty or whitespace-only token is rejected as TOKEN_ILLEGAL before any Redis
            // key is built.
            if (StringUtils.isBlank(token)) {
                throw new AdaclException(AdaclCodeType.TOKEN_ILLEGAL);
            }
            // Same key format that logout deletes and the /user/manage/auth endpoint reads, so a
            // logged-out or timed-out token reports expired here.
            final String key = String.format(Constant.USER_INFO_KEY, token);
            // The answer is inverted: true means the session key is gone, false means it still
            // exists.
            resultModel.setReturnValue(!stringRedisTemplate.hasKey(key));
            resultModel.setSuccessed(true);
        } catch (AdaclException ex) {
            resultModel = new EnhanceResultModel<>(ex);
        } catch (Exception ex) {
            resultModel = new EnhanceResultModel<>(AdaclCodeType.SYSTEM_ERROR);
        }
        return resultModel;
    }

    /**
     * 根据系统ID和用户ID,获取树形结构的菜单
     */
    @RequestMapping(value = "/getVueMenuTreeList", method = RequestMethod.GET)
    public ResultModel<List<VueMenuVo>> getVueMenuTreeList(
            @RequestParam(value = "systemId", required = true) Integer systemId,
            @RequestParam(value = "userId", required = true) Integer userId) {
        ResultModel<List<VueMenuVo>> resultModel = new ResultModel<>();
        // No try block here, so any exception from the service propagates to Spring instead of
        // becoming a ResultModel error.
        resultModel.setReturnValue(authorService.getVueMenuTreeList(systemId, userId, YesOrNoEnum.YES.getCode()));
        return resultModel;
    }

    /**
     * 根据系统ID、用户ID、权限地址判断,用户是否有权限访问该页面
     */
    @RequestMapping(value = "/isHasAuthor", method = RequestMethod.GET)
    public ResultModel<Boolean> isHasAuthor(@RequestParam(value = "systemId", required = true) Integer systemId,
                                            @RequestParam(value = "userId", required = true) Integer userId,
                                            @RequestParam(value = "urlAddress", required = true) String urlAddress) {
        ResultModel<Boolean> resultModel = new ResultModel<>();
        // Exceptions from the permission check propagate unhandled, as in getVueMenuTreeList.
        resultModel.setReturnValue(authorService.isHasAuthor(systemId, userId, urlAddress));
        return resultModel;
    }

    /**
     * 查询菜单
     *
     * @param token    用户标识
     * @param systemId 系统ID
     */
    @GetMapping("/queryMenu")
    public ResultModel<MenuPermissionVo> queryMenu(@RequestParam("token") String token,
                                                   @RequestParam("systemId") Integer systemId) {
        ResultModel<MenuPermissionVo> result = new ResultModel<>();
        try {
            LOGGER.info("查询token={},systemId={}的菜单", token, systemId);
            // On failure only successed is set to false; no error code or description is added and
            // the return value stays unset.
            result.setReturnValue(authorService.queryMenu(token, systemId));
        } catch (Exception e) {
            result.setSuccessed(false);
            LOGGER.error("查询菜单发生异常:", e);
        }
        return result;
    }
}
