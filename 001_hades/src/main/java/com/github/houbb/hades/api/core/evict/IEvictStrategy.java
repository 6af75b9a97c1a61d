package com.github.houbb.hades.api.core.evict;

import com.github.houbb.hades.api.context.evict.IEvictStrategyContext;

/**
 * 驱除策略
 *
 *
 */
public interface IEvictStrategy {

    /**
     * 策略实现
     * @param context 上下文
     * @return this
     */
    IEvictStrategy evict(final IEvictStrategyContext context);

    /**
     * 添加 key
     * @param key key
     * @return this
     */
    IEvictStrategy addKey(String key);

    /**
     * 移除 key
     * @param key key
     * @return this
     */
    IEvictStrategy removeKey(String key);

}
