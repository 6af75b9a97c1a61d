/*
 * Concrete cache whose getMap supplies a ConcurrentHashMap as the backing store; locking,
 * eviction, expiry and persistence all come from AbstractCache.
 */
package com.github.houbb.hades.core.support.cache.core;

import com.github.houbb.hades.api.core.cache.ICache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 默认实现信息
 */
public class ConcurrentHashCache<V> extends AbstractCache<V> implements ICache<V> {


    @Override
    protected Map<String, V> getMap() {
        return new ConcurrentHashMap<>();
    }
}
