package com.github.houbb.hades.api.context.listener;

import com.github.houbb.hades.api.constant.enums.MethodEnum;

/**
 * 监听上下文接口
 */
public interface IListenerContext {

    /**
     * 方法枚举
     * @return 方法
     */
    MethodEnum method();

    IListenerContext method(MethodEnum method);

    /**
     * 入参
     * @return 入参
     */
    Object[] params();

    IListenerContext params(Object[] params);

    /**
     * 开始时间
     * @param startTime 开始时间
     * @return this
     */
    IListenerContext startTime(long startTime);

    /**
     * 结束时间
     * @param endTime 结束时间
     * @return this
     */
    IListenerContext endTime(long endTime);

    /**
     * 纳秒时间
     * @return 纳秒时间
     */
    long nanoTime();

    IListenerContext nanoTime(long nanoTime);

}
