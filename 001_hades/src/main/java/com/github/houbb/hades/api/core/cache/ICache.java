package com.github.houbb.hades.api.core.cache;

import java.util.Map;

/**
 * 缓存接口
 * @param <V> 值
 */
public interface ICache<V> extends Map<String, V> {

    /**
     * 设置过期时间
     * @param key key
     * @param timeInMills 多少毫秒后过期
     * @return this
     */
    ICache<V> expire(final String key, final long timeInMills);

    /**
     * 在指定的时间过期
     * @param key key
     * @param timeInMills 过期的时间戳
     * @return this
     */
    ICache<V> expireAt(final String key, final long timeInMills);

}
