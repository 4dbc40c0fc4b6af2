package com.zennerix.acl.model.constant;

/**
 * MSG_CODE_EFFECTIVE_TIME and LOGIN_SESSION_EFFECTIVE_TIME are in seconds, as their notes show
 * (300 = 5 minutes, 60*60*2 = 7200 = 2 hours).
 */
public class Constant {
    /**
     * 分页默认参数
     */
    public static final int DEFAULT_PAGE_NUM = 1;//默认页码
    public static final int DEFAULT_PAGE_SIZE = 10;//默认每页数量
    public static final int DEFAULT_MAX_PAGE_SIZE = 50;//默认每页最大数量
    public static final String DEFAULT_ORDER_PARAM = "updated";//默认排序参数
    public static final String DEFAULT_ORDER_TYPE = "desc";//默认排序类型


    /**
     * 图形验证
     */

    public static final String IMG_VALIDATE_CODE_KEY= "img_validate_code_key";//验证码的key

    /**
     * 短信验证
     */
    public static final String MSG_COED_KEY_LAST_ACCESS_TIME = "msg_coed_key_last_access_time";//短信发送时间
    //短信生效时间-5分钟
    public static final int MSG_CODE_EFFECTIVE_TIME = 300;
    //短信发送间隔
    public static final int MSG_CODE_SEND_INTERVAL = 120000;

    /**
     * cookie
     */
    public static final String COOKIE_LOGIN_KEY = "Admin-Token";//登录时返回的cookie名称


    /**
     * login
     */
    public static final int LOGIN_SESSION_EFFECTIVE_TIME = 60 * 60 * 2;//登录唯一标识生效时间2个小时

    /**
     * redis
     */
    public static final String MSG_VALIDATE_SEND_COUNT_KEY = "acl:msgvalidate:ipSendCount:ip:{0}:phone:{1}";
    /**
     * {0} and {1} are MessageFormat placeholders, filled by MessageFormat.format.
     */
    public static final String MSG_VALIDATE_REDIS_KEY = "acl:msgvalidate:phone:{0}";
    /**
     * Uses %s, so it must go through String.format, not MessageFormat.
     */
    public static final String USER_INFO_KEY = "ACL:AUTH:%s";

}
