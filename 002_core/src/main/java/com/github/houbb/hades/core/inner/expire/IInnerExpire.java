package com.github.houbb.hades.core.inner.expire;

/**
 * Tracks one absolute expiry time per key and resolves reads against it. expire takes a duration
 * from now, while expireAt takes the absolute time itself.
 */
public interface IInnerExpire<V> {

    /**
     * expire
     *
     * @param key         key
     * @param timeInMills time in mills
     */
    void expire(String key, long timeInMills);

    /**
     * expire at
     *
     * @param key      key
     * @param expireAt expire at
     */
    void expireAt(String key, long expireAt);

    /**
     * get expire
     *
     * @param key key
     * @return get expire
     */
    Long expireTime(String key);

    /**
     * 执行过期操作
     */
    void scheduleExpire();

    /**
     * 获取原始 key 对应的值
     * 1. 判断 key 是否已经过期
     * 2. 如果已经过期
     * 2.1 删除原始元素信息
     * 2.2 删除对应的过期元素信息
     * 2.3 返回为空
     * 3. 如果未过期，返回对应的元素信息
     * @param key key
     * @return 结果
     */
    ExpireResult<V> getAliveValue(String key);

}
