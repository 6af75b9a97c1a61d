/*
 * Snapshot of one cache entry (key, value and expiry time) that AbstractCache.persistHdbBeanList
 * builds for hdb persistence. expireTime is a nullable Long: null when expiry is off or when the
 * key has no recorded time.
 */
package com.github.houbb.hades.core.model.persist;

/**
 * 持久化模型
 */
public class PersistHdbBean<V> {

    private String key;

    private V value;

    private Long expireTime;

    public String key() {
        return key;
    }

    public PersistHdbBean<V> key(String key) {
        this.key = key;
        return this;
    }

    public V value() {
        return value;
    }

    public PersistHdbBean<V> value(V value) {
        this.value = value;
        return this;
    }

    public Long expireTime() {
        return expireTime;
    }

    public PersistHdbBean<V> expireTime(Long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    @Override
    public String toString() {
        return "PersistHdbBean{" +
                "key='" + key + '\'' +
                ", value=" + value +
                ", expireTime=" + expireTime +
                '}';
    }

}
