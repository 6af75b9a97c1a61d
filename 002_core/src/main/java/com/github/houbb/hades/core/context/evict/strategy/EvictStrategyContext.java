/*
 * Carries the cache and the key being handled to an evict strategy. The cache is fixed at
 * construction, while the key is set through the chained key(String), so one context can be
 * refilled for each key instead of being rebuilt.
 */
package com.github.houbb.hades.core.context.evict.strategy;

import com.github.houbb.hades.api.context.evict.IEvictStrategyContext;
import com.github.houbb.hades.api.core.cache.ICache;
import com.github.houbb.heaven.annotation.NotThreadSafe;

/**
 * 缓存驱除策略上下文
 *
 */
@NotThreadSafe
public class EvictStrategyContext implements IEvictStrategyContext {

    /**
     * 元素 key
     */
    private String key;

    /**
     * 缓存
     */
    private final ICache cache;

    public EvictStrategyContext(ICache cache) {
        this.cache = cache;
    }

    @Override
    public IEvictStrategyContext key(String key) {
        this.key = key;
        return this;
    }

    public String key() {
        return key;
    }

    @Override
    public ICache cache() {
        return cache;
    }
    
}
