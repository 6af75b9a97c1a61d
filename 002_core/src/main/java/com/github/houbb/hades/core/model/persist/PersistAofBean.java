/*
 * One append-only-log record holding a cache call's MethodEnum, its argument array and a
 * nanosecond timestamp, set through fluent setters. Records compare by timestamp in ascending
 * order, and toString prints params element by element.
 */
package com.github.houbb.hades.core.model.persist;

import com.github.houbb.hades.api.constant.enums.MethodEnum;
import com.github.houbb.hades.api.model.persist.IPersistAofBean;

import java.util.Arrays;

public class PersistAofBean implements IPersistAofBean {

    /**
     * 时间戳
     */
    private long nanoTime;

    /**
     * 方法
     */
    private MethodEnum method;

    /**
     * 方法参数
     */
    private Object[] params;

    public MethodEnum method() {
        return method;
    }

    public PersistAofBean method(MethodEnum method) {
        this.method = method;
        return this;
    }

    public Object[] params() {
        return params;
    }

    public PersistAofBean params(Object[] params) {
        this.params = params;
        return this;
    }

    @Override
    public long nanoTime() {
        return nanoTime;
    }

    public PersistAofBean nanoTime(long nanoTime) {
        this.nanoTime = nanoTime;
        return this;
    }

    /**
     * Subtraction would misorder extreme values: Long.MIN_VALUE minus 1 wraps to Long.MAX_VALUE,
     * which would rank the smaller time as larger.
     */
    @Override
    public int compareTo(IPersistAofBean o) {
        // 防止越界
        return Long.compare(nanoTime, o.nanoTime());
    }

    @Override
    public String toString() {
        return "PersistAofBean{" +
                "nanoTime=" + nanoTime +
                ", method=" + method +
                ", params=" + Arrays.toString(params) +
                '}';
    }
}
