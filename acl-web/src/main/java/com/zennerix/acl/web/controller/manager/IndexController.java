/*
 * Handles the entry page, login, logout and the captcha image. Login state is a Redis string keyed
 * by Constant.USER_INFO_KEY formatted with the token SessionUtil reads from the request: index
 * shows the main page only when that entry exists, and logout deletes it. login hands the raw
 * request and response to UserService.login and turns its exceptions into a ResultModel. For a
 * logged-in user, index and mainIndex both fill the menuList and user request attributes that
 * main/index renders.
 */
package com.zennerix.acl.web.controller.manager;

import com.zennerix.acl.enums.SystemIdEnum;
import com.zennerix.acl.enums.YesOrNoEnum;
import com.zennerix.acl.model.EnhanceResultModel;
import com.zennerix.acl.model.ResultModel;
import com.zennerix.acl.model.constant.Constant;
import com.zennerix.acl.model.exception.AdaclException;
import com.zennerix.acl.service.UserService;
import com.zennerix.acl.service.author.AuthorService;
import com.zennerix.acl.util.ImgValidateUtil;
import com.zennerix.acl.util.SessionUtil;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

/**
 * @ClassName IndexController
 * @Description 登录首页
 */
@EnableAutoConfiguration
@RefreshScope
@RestController
public class IndexController {
    private static final Logger log = LoggerFactory.getLogger(IndexController.class);

    /**
     * 用户service
     */
    @Autowired
    private UserService userService;

    /**
     * 权限service
     */
    @Autowired
    private AuthorService authorService;

    /**
     * 集群缓存处理
     */
    @Resource
    private StringRedisTemplate stringRedisTemplate;

    /**
     * 通用session获取token信息
     */
    @Resource
    private SessionUtil sessionUtil;

    /**
     * 方法说明: 登录首页
     *
     * @return 未登录返回index页面, 已登录返回main/index页面
     */
    @RequestMapping( "/" )
    public ModelAndView index( HttpServletRequest request ) {
        log.info( "into index page" );
        // Without a token there is no session at all, so the login view is returned without
        // touching Redis.
        String token = sessionUtil.getToken( request );
        if ( StringUtils.isEmpty( token ) ) {
            return new ModelAndView( "index" );
        }
        // A token alone is not enough: its Redis entry must still exist, so a token whose entry is
        // missing, as after logout, lands on the login page again.
        String key = String.format( Constant.USER_INFO_KEY, token );
        String user = stringRedisTemplate.opsForValue().get( key );
        if ( user == null ) {
            return new ModelAndView( "index" );
        }
        //初始化菜单树
        request.setAttribute( "menuList", authorService.getMenuTreeList( SystemIdEnum.USER_ROLE_AUTHOR.getCode(), sessionUtil.getToken( request ), YesOrNoEnum.YES.getCode() ) );
        //设置登录人的相关信息
        request.setAttribute( "user", userService.getRecordByToken( token ) );
        // Both attributes are set on the request, so they live only for this render.
        return new ModelAndView( "main/index" );

    }

    /**
     * 方法说明: 工作台默认首页
     *
     * @return ModelAndView
     */
    @RequestMapping( value = "/main/welcome.html", method = RequestMethod.GET )
    public ModelAndView main( HttpServletRequest request ) {
        return new ModelAndView( "main/welcome" );
    }

    /**
     * 方法说明: 主页
     *
     * @return ModelAndView
     */
    @RequestMapping( value = "main/index.html", method = RequestMethod.GET )
    public ModelAndView mainIndex( HttpServletRequest request ) {
        //初始化菜单树
        request.setAttribute( "menuList", authorService.getMenuTreeList( SystemIdEnum.USER_ROLE_AUTHOR.getCode(), sessionUtil.getToken( request ), YesOrNoEnum.YES.getCode() ) );
        //设置登录人的相关信息
        String token = sessionUtil.getToken( request );
        // Fills the same two attributes that index sets for a logged-in user, so main/index
        // renders the same from either route; the token is read twice, once for the menu and once
        // here.
        request.setAttribute( "user", userService.getRecordByToken( token ) );
        return new ModelAndView( "main/index" );
    }

    /**
     * 方法说明: 获取图形验证码
     */
    @RequestMapping( value = "/index/getImgValidate", method = RequestMethod.GET )
    public void getImgValidate( HttpServletRequest request, HttpServletResponse response ) {
        // A missing or blank parameter falls back to 200 by 80 pixels with 20 interference lines;
        // a non-numeric value makes Integer.valueOf throw NumberFormatException.
        int width = StringUtils.isBlank( request.getParameter( "width" ) ) ? 200 : Integer.valueOf( request.getParameter( "width" ) );
        int height = StringUtils.isBlank( request.getParameter( "height" ) ) ? 80 : Integer.valueOf( request.getParameter( "height" ) );
        int interference_line_num = StringUtils.isBlank( request.getParameter( "interference_line_num" ) ) ? 20 : Integer.valueOf( request.getParameter( "interference_line_num" ) );
        ImgValidateUtil imgValidateUtil = new ImgValidateUtil( width, height, Constant.IMG_VALIDATE_CODE_KEY, true, interference_line_num, true );
        // ImgValidateUtil writes the image straight to the response, so this method returns
        // nothing.
        imgValidateUtil.outputValidateImg( request, response );
    }

    /**
     * 方法说明: 用户登录操作
     */
    @RequestMapping( value = "/index/login", method = RequestMethod.POST )
    @ResponseBody
    public ResultModel login( HttpServletRequest request, HttpServletResponse response ) {
        ResultModel resultModel = new ResultModel();
        try {
            // Success is set before the call, so it stays true only if login returns without
            // throwing.
            resultModel.setSuccessed( true );
            userService.login( request, response );
        } catch ( AdaclException e ) {
            log.error( "登录失败:", e );
            // A business exception swaps in an EnhanceResultModel built from that exception.
            resultModel = new EnhanceResultModel( e );
        } catch ( Exception e ) {
            log.error( "登录异常:", e );
            resultModel.setSuccessed( false );
            // Any other exception reports its message as errorDesc alongside successed false.
            resultModel.setErrorDesc( e.getMessage() );
        }
        return resultModel;
    }

    /**
     * 方法说明: 退出登录
     */
    @GetMapping( "/index/logout" )
    @ResponseBody
    public ResultModel logout( HttpServletRequest request ) {
        ResultModel result = new ResultModel();
        String token = sessionUtil.getToken( request );
        if ( StringUtils.isEmpty( token ) ) {
            // Without a token nothing is deleted; the failure is only logged and reported as
            // successed false.
            result.setSuccessed( false );
            log.error( "登出失败,token为空!" );
        } else {
            String key = String.format( Constant.USER_INFO_KEY, token );
            // Deleting the Redis entry is what ends the session: index checks this key, so the
            // same token lands on the login page afterwards.
            stringRedisTemplate.delete( key );
            result.setSuccessed( true );
        }
        return result;
    }

}
