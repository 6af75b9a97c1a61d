/*
 * Gives an evict condition read access to the cache it guards; size() asks the wrapped cache on
 * each call, so it reflects the current entry count rather than a value taken at construction.
 */
package com.github.houbb.hades.core.context.evict.condition;

import com.github.houbb.hades.api.context.evict.IEvictConditionContext;
import com.github.houbb.hades.api.core.cache.ICache;
import com.github.houbb.heaven.annotation.NotThreadSafe;

/**
 * 缓存驱除条件上下文
 *
 */
@NotThreadSafe
public class EvictConditionContext implements IEvictConditionContext {

    /**
     * 缓存
     */
    private final ICache cache;

    public EvictConditionContext(ICache cache) {
        this.cache = cache;
    }

    @Override
    public long size() {
        return cache.size();
    }

    public ICache cache() {
        return cache;
    }

}
