/*
 * Mutable pair of a cached value and a primitive expiry time, with fluent setters returning this;
 * the one-argument constructor leaves expireTime at 0.
 */
package com.github.houbb.hades.core.model.cache;

/**
 * 过期的包装类
 */
public class CacheEntry<V> {

    /**
     * 缓存值
     */
    private V value;

    /**
     * 过期时间
     */
    private long expireTime;

    public CacheEntry(V value) {
        this.value = value;
    }

    public CacheEntry(V value, long expireTime) {
        this.value = value;
        this.expireTime = expireTime;
    }

    public V value() {
        return value;
    }

    public CacheEntry<V> value(V value) {
        this.value = value;
        return this;
    }

    public long expireTime() {
        return expireTime;
    }

    public CacheEntry<V> expireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }


}
