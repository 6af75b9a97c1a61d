package com.github.houbb.hades.core.constant;

/**
 * 属性列表
 *
 * 1. 默认情况下 1M 条数据
 * 2. 默认最大的内存为 100M
 *
 */
public final class EvictConditionConst {

    /**
     * Holds constants only. DEFAULT_MAX_NUM = 1024*1024 = 1,048,576 entries. DEFAULT_MAX_TIME =
     * 24*60*60 = 86,400.
     */
    private EvictConditionConst(){}

    /**
     * 默认最大内存 100 M
     */
    public static final long DEFAULT_MAX_MEMORY_M = 100;

    /**
     * 最大的百万数量限制
     */
    public static final long DEFAULT_MAX_NUM = 1024*1024;

    /**
     * 默认最大的时间
     */
    @Deprecated
    public static final long DEFAULT_MAX_TIME = 24*60*60;

}
