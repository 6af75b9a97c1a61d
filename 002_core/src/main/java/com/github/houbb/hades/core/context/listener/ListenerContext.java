/*
 * Mutable record of one cache call, handed to listeners: which method ran, its arguments, start
 * and end times and a nanosecond reading. Each field is set through a same-named setter that
 * returns the context itself, so a caller can fill it in one chain.
 */
package com.github.houbb.hades.core.context.listener;

import com.github.houbb.hades.api.constant.enums.MethodEnum;
import com.github.houbb.hades.api.context.listener.IListenerContext;

import java.util.Arrays;

/**
 * 监听器上下文
 *
 */
public class ListenerContext implements IListenerContext {

    /**
     * 方法枚举
     */
    private MethodEnum method;

    /**
     * 入参
     */
    private Object[] params;

    /**
     * 开始时间
     */
    private long startTime;

    /**
     * 结束时间
     */
    private long endTime;

    /**
     * 纳秒时间
     */
    private long nanoTime;

    /**
     * 新建对象
     * @return 监听器上下文
     */
    public static IListenerContext newInstance() {
        return new ListenerContext();
    }

    @Override
    public MethodEnum method() {
        return method;
    }

    @Override
    public ListenerContext method(MethodEnum method) {
        this.method = method;
        return this;
    }

    @Override
    public Object[] params() {
        return params;
    }

    /**
     * The array reference is stored as given, so later changes to the caller's array show up here
     * and in toString().
     */
    @Override
    public ListenerContext params(Object[] params) {
        this.params = params;
        return this;
    }

    public long startTime() {
        return startTime;
    }

    @Override
    public ListenerContext startTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public long endTime() {
        return endTime;
    }

    /**
     * This setter returns the interface type, not ListenerContext, so a chain continued after it
     * sees only IListenerContext methods.
     */
    @Override
    public IListenerContext endTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    @Override
    public long nanoTime() {
        return nanoTime;
    }

    @Override
    public ListenerContext nanoTime(long nanoTime) {
        this.nanoTime = nanoTime;
        return this;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the arguments' contents, or null when no params were set.
        return "ListenerContext{" +
                "method=" + method +
                ", params=" + Arrays.toString(params) +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", nanoTime=" + nanoTime +
                '}';
    }
}
