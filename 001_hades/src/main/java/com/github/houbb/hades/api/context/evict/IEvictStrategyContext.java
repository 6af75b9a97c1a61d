package com.github.houbb.hades.api.context.evict;

import com.github.houbb.hades.api.core.cache.ICache;

/**
 * 驱除策略上下文
 *
 *
 */
public interface IEvictStrategyContext {

    /**
     * 设置当前 key
     * @param key key
     * @return this
     */
    IEvictStrategyContext key(String key);

    /**
     * 缓存
     * @return 缓存
     */
    ICache cache();

}
