/*
 * Turns exceptions thrown by @RestController handlers into ResultModel bodies instead of error
 * pages. Spring picks the handler whose declared exception type is closest to the thrown one:
 * AdaclException goes to its own handler, request binding errors go to the third, and anything
 * else falls to the Exception catch-all. Each handler logs before it answers.
 */
package com.zennerix.acl.web.handler;

import com.zennerix.acl.model.EnhanceResultModel;
import com.zennerix.acl.model.ResultModel;
import com.zennerix.acl.model.exception.AdaclCodeType;
import com.zennerix.acl.model.exception.AdaclException;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.ServletRequestBindingException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Description: 异常拦截器 .
 *
 * @description 全局异常处理器
 **/
@ControllerAdvice(annotations = RestController.class)
public class GlobalControllerExceptionHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(GlobalControllerExceptionHandler.class);

    /**
     * 捕捉Exception异常
     */
    @ExceptionHandler
    @ResponseBody
    public ResultModel<Boolean> runtimeExceptionHandler(Exception e) {
        LOGGER.error("系统错误:", e);
        // Only the generic system error code goes back to the client; the exception's details stay
        // in the log.
        return new EnhanceResultModel(AdaclCodeType.SYSTEM_ERROR);
    }

    /**
     * 捕捉Adacl异常
     */
    @ExceptionHandler(AdaclException.class)
    @ResponseBody
    public ResultModel adaclExceptionHandler(AdaclException e) {
        LOGGER.error("请求权限系统发生异常:", e);
        // The result is built from the caught exception rather than a fixed code, so what the
        // AdaclException carries shapes the response.
        return new EnhanceResultModel(e);
    }


    /**
     * 处理spring mvc的校验错误.
     *
     * @param e 异常信息
     * @return 异常处理结果
     */
    @ExceptionHandler({MissingServletRequestParameterException.class, ServletRequestBindingException.class})
    @ResponseBody
    public ResultModel<Boolean> missingServletRequestParameterExceptionHandler(ServletRequestBindingException e) {

        // MissingServletRequestParameterException extends ServletRequestBindingException, so one
        // parameter type covers both listed classes; the stack trace is rendered to text and
        // logged at warn level.
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw, true));
        LOGGER.warn("---------> system huge error:{}", sw);

        return new EnhanceResultModel(AdaclCodeType.SYSTEM_ERROR);
    }
}
