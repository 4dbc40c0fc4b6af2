package com.zennerix.acl.facade;

import com.zennerix.acl.model.vo.MenuPermissionVo;
import com.zennerix.acl.model.vo.VueMenuVo;
import com.zennerix.acl.model.ResultModel;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Resolved by service name "acl", the same service as AclUserService.
 */
@FeignClient(name = "acl")
public interface AclAuthorService {

    /**
     * Returns the name, role codes and menu tree of the user logged in with this token in the given
     * system; both values are required query parameters.
     */
    @RequestMapping(value = "/author/getMenuTreeList", method = RequestMethod.GET)
    ResultModel<MenuPermissionVo> getMenuTreeList(@RequestParam(value = "systemId", required = true)Integer systemId,
                                                @RequestParam(value = "token", required = true)String token);
    /**
     * 获取VUE菜单列表<br>
     */
    @RequestMapping(value = "/author/getVueMenuTreeList",method = RequestMethod.GET)
    ResultModel<List<VueMenuVo>> getVueMenuTreeList(@RequestParam(value = "systemId",required = true)Integer systemId,
                                                    @RequestParam(value = "userId",required = true)Integer userId);


}
