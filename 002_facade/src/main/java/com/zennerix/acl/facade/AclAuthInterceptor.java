package com.zennerix.acl.facade;

import com.zennerix.acl.model.vo.UserVo;
import com.zennerix.util.dto.ResultModel;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

/**
 * 权限前置拦截处理
 */
public class AclAuthInterceptor implements HandlerInterceptor {

    private static final Logger LOGGER = LoggerFactory.getLogger(AclAuthInterceptor.class);

    /**系统ID*/
    private final int SYSTEM_ID;


    public static final String USER_KEY="user";


    @Resource
    private AclUserManagerService aclUserManagerService;

    /**
     * The system ID is fixed per interceptor instance and sent with every auth call, so each
     * protected system needs its own interceptor.
     */
    public AclAuthInterceptor(int systemId){
        this.SYSTEM_ID=systemId;
    }


    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // Without a token the request is rejected before any remote call is made.
        String token= Utils.getToken(request);
        if(token==null) {
            Utils.sendErrorMsg(response,"用户未登录");
            return false;
        }
        try{
            // getRequestURI excludes the query string, so permissions are checked per path only.
            ResultModel<UserVo> result=aclUserManagerService.auth(token,SYSTEM_ID,request.getRequestURI());
            if(result==null){
                Utils.sendErrorMsg(response,"权限系统异常,请稍候再试");
                LOGGER.error("请求权限管理系统无返回,systemId={},uri={}",SYSTEM_ID,request.getRequestURI());
                return false;
            }
            // Forbidden is checked before the missing user, so a "403" error code is reported as
            // lacking rights, not as not logged in.
            if(StringUtils.equals(HttpStatus.FORBIDDEN.value()+"",result.getErrorCode())){
                Utils.sendErrorMsg(response,"权限不足,如需继续访问请联系管理员");
                LOGGER.info("systemId={},uri={}无权限",SYSTEM_ID,request.getRequestURI());
                return false;
            }
            // Any other result without a user counts as not logged in.
            if(result.getReturnValue()==null){
                Utils.sendErrorMsg(response,"用户未登录");
                LOGGER.info("systemId={},uri={}验证未通过,errorCode={}",SYSTEM_ID,request.getRequestURI(),result.getErrorCode());
                return false;
            }
            // Handlers read the authenticated user from this attribute.
            request.setAttribute(USER_KEY,result.getReturnValue());
            return true;
        }catch (Exception e){
            LOGGER.error("请求权限管理系统发生异常,systemId={},uri={}:",SYSTEM_ID,request.getRequestURI(),e);
            Utils.sendErrorMsg(response,"权限系统异常,请稍候再试");
            return false;
        }
    }

    @Override
    public void postHandle(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object o, ModelAndView modelAndView) throws Exception {
        /**do nothing*/
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {
        /**do nothing*/
    }
}
