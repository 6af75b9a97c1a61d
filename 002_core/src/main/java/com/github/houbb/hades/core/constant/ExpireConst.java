/*
 * Turns a relative expiry interval into an absolute expiry instant, and holds the limits for
 * scheduled expiry passes.
 */
package com.github.houbb.hades.core.constant;

import com.github.houbb.heaven.util.common.ArgUtil;

/**
 * 过期常量
 *
 */
public final class ExpireConst {

    private ExpireConst(){}

    /**
     * 过期时间：马上过期
     */
    public static final long EXPIRE_TIME_RIGHT_NOW = 0L;

    /**
     * 定时调度清空最大数量
     */
    public static final int SCHEDULE_EXPIRE_MAX_COUNT = 100;

    /**
     * 最大时间限制
     */
    public static final long SCHEDULE_EXPIRE_MAX_TIME_MILLS = 800;

    /**
     * 计算过期时间
     * 1. 立刻过期的时间为 0
     * 2. 其他情况计算为：当前时间+过期时间间隔毫秒数。
     *
     * @param timeInMills 过期间隔时间
     * @return 过期时间
     */
    public static long calcExpireTime(final long timeInMills) {
        // Negative intervals are refused before the clock is read.
        ArgUtil.notNegative(timeInMills, "Expire timeInMills");

        //0. 设置为0，则立刻过期。
        if(ExpireConst.EXPIRE_TIME_RIGHT_NOW == timeInMills) {
            return timeInMills;
        }

        // For example, 500 ms at a clock of 1,000,000 gives 1,000,500; an interval of zero
        // returned above stays 0 instead.
        return System.currentTimeMillis()+timeInMills;
    }

}
