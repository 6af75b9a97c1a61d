/*
 * Outcome of an expiry-checked lookup; when expired is true the key was past its time and has been
 * removed, and value is null.
 */
package com.github.houbb.hades.core.inner.expire;

/**
 * 过期结果
 * （1）对应的 value 值
 * （2）是否过期
 */
public class ExpireResult<V> {

    private boolean expired;

    private V value;

    public boolean expired() {
        return expired;
    }

    public ExpireResult<V> expired(boolean expired) {
        this.expired = expired;
        return this;
    }

    public V value() {
        return value;
    }

    public ExpireResult<V> value(V value) {
        this.value = value;
        return this;
    }

}
