package com.github.houbb.hades.core.support.cache.core;

import com.github.houbb.hades.api.core.cache.ICache;

/**
 * 缓存适配器，ICache 实现的基类
 * @param <V> 值
 */
public abstract class CacheAdaptor<V> implements ICache<V> {
}
