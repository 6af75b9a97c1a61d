/*
 * Eviction condition that holds once the cache size reaches a fixed limit.
 */
package com.github.houbb.hades.core.support.evict.condition;

import com.github.houbb.hades.api.context.evict.IEvictConditionContext;
import com.github.houbb.hades.api.core.evict.IEvictCondition;
import com.github.houbb.heaven.annotation.ThreadSafe;

/**
 * 超过最大尺寸，则执行清空
 */
@ThreadSafe
public class MaxSizeEvictCondition implements IEvictCondition {

    /**
     * 最大尺寸
     */
    private final long maxSize;

    public MaxSizeEvictCondition() {
        // With Long.MAX_VALUE as the limit, the condition holds only when the size reaches that
        // value.
        this(Long.MAX_VALUE);
    }

    public MaxSizeEvictCondition(long maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean condition(final IEvictConditionContext context) {
        // Uses >=, so with maxSize 3 a cache holding 3 entries already triggers eviction. A limit
        // of 0 makes every check true for any size of zero or more.
        return context.size() >= maxSize;
    }

    @Override
    public String toString() {
        return "MaxSizeEvictCondition{" +
                "maxSize=" + maxSize +
                '}';
    }

}
