/*
 * Shared constants for paging and sort defaults, the login cookie name and session lifetime, and
 * templates for store keys.
 */
package com.zennerix.acl.model.constant;

public class Constant {

	public static final int DEFAULT_PAGE_NUM = 1;
	
	public static final int DEFAULT_PAGE_SIZE = 10;
	
	public static final int DEFAULT_MAX_PAGE_SIZE = 100;
	
	public static final String DEFAULT_ORDER_PARAM = "updated";
	
	public static final String DEFAULT_ORDER_TYPE = "desc";
	
	/** img.validateCode.key **/
	public static final String IMG_VALIDATE_CODE_KEY="img_validate_code_key";
	
	/** msg.code.last_access.time **/
	public static final String MSG_COED_KEY_LAST_ACCESS_TIME =  "msg_coed_key_last_access_time";
	
	/** 短信验证码有效时间，单位秒 */
	public static final int MSG_CODE_EFFECTIVE_TIME = 300;
	
	/** 短信验证码发送间隔，单位毫秒 */
	public static final int MSG_CODE_SEND_INTERVAL = 120000;
	

	public static final String COOKIE_LOGIN_KEY = "token";
	
	/**
	 * Two hours in seconds: 2*60*60 = 7200.
	 */
	public static final int LOGIN_SESSION_EFFECTIVE_TIME = 2*60*60;
	
	/**
	 * Uses {0} and {1} placeholders in MessageFormat style, unlike the %s keys below, which suit
	 * String.format; filling either kind with the other formatter leaves the placeholder in the
	 * key.
	 */
	public static final String MSG_VALIDATE_SEND_COUNT_KEY = "acl:msgvalidate:ipSendCount:ip:{0}:phone:{1}";
	
	public static final String MSG_VALIDATE_REDIS_KEY = "acl:msgvalidate:phone:{0}";
	
	public static final String USER_INFO_KEY = "ACL:AUTH:%s";
	
	public static final String VALIDATE_INFO_KEY = "ACL:AUTH:VALIDATE:%s";
	
	public static final String AUTHOR_USER_KEY = "ACL:AUTH:HAS_AUTHOR:%s";
}
