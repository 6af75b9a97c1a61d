/*
 * Records an absolute expiry time per key in a concurrent map kept beside the cache's own map, and
 * enforces it in two ways. Lazily, getAliveValue removes a key past its time from both maps when
 * it is read. Periodically, a ScheduleExpireJob that shares the same expireMap sweeps expired
 * keys. Stored times are compared with System.currentTimeMillis, so they are epoch milliseconds.
 */
package com.github.houbb.hades.core.inner.expire;

import com.github.houbb.hades.core.constant.ExpireConst;
import com.github.houbb.hades.core.support.cache.core.AbstractCache;
import com.github.houbb.heaven.util.lang.ObjectUtil;
import com.github.houbb.log.integration.core.Log;
import com.github.houbb.log.integration.core.LogFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 内部实现信息
 * @param <V> 泛型
 */
public class DefaultInnerExpire<V> implements IInnerExpire<V> {

    private static final Log LOG = LogFactory.getLog(DefaultInnerExpire.class);

    /**
     * 原始 map
     */
    private final AbstractCache<V> cache;

    /**
     * 过期时间通知
     */
    private final Map<String, Long> expireMap = new ConcurrentHashMap<>();

    public DefaultInnerExpire(AbstractCache<V> cache) {
        this.cache = cache;
    }

    @Override
    public void expire(String key, long timeInMills) {
        // expire takes a duration and stores the absolute time that ExpireConst.calcExpireTime
        // derives from it, while expireAt stores its argument unchanged; a later call for the same
        // key replaces the earlier time.
        final long actualExpireTime = ExpireConst.calcExpireTime(timeInMills);
        expireMap.put(key, actualExpireTime);
    }

    @Override
    public void expireAt(String key, long expireTime) {
        expireMap.put(key, expireTime);
    }

    @Override
    public Long expireTime(String key) {
        return expireMap.get(key);
    }

    @Override
    public ExpireResult<V> getAliveValue(String key) {
        ExpireResult<V> result = new ExpireResult<>();

        // 获取过期的时间
        Long expireTime = expireMap.get(key);
        long currentTimeInMills = System.currentTimeMillis();
        //惰性删除
        if (ObjectUtil.isNotNull(expireTime)
                && expireTime <= currentTimeInMills) {
            cache.innerMap().remove(key);
            expireMap.remove(key);

            return result.expired(true).value(null);
        }
        V value = cache.innerMap().get(key);

        return result.expired(false).value(value);
    }

    @Override
    public void scheduleExpire() {
        // Each call starts a new single-thread executor whose first run is 5 seconds later, then
        // once a second; if a run throws, later runs of that schedule are suppressed.
        ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(1);
        Runnable runnable = new ScheduleExpireJob<>(cache, expireMap);
        exec.scheduleAtFixedRate(runnable, 5, 1, TimeUnit.SECONDS);
    }

}
