/*
 * Periodic sweep that walks the shared expireMap and removes keys whose time has come, first from
 * the cache through cache.remove and then from expireMap. Each run stops early after removing
 * ExpireConst.SCHEDULE_EXPIRE_MAX_COUNT keys or after spending SCHEDULE_EXPIRE_MAX_TIME_MILLS.
 * Expired keys left behind wait for the next run.
 */
package com.github.houbb.hades.core.inner.expire;

import com.github.houbb.hades.core.constant.ExpireConst;
import com.github.houbb.hades.core.support.cache.core.AbstractCache;
import com.github.houbb.heaven.util.util.MapUtil;
import com.github.houbb.log.integration.core.Log;
import com.github.houbb.log.integration.core.LogFactory;

import java.util.Map;

/**
 * 过期任务
 * @param <V> 泛型
 */
public class ScheduleExpireJob<V> implements Runnable {

    private static final Log LOG = LogFactory.getLog(ScheduleExpireJob.class);

    /**
     * 原始 map
     */
    private final AbstractCache<V> cache;

    /**
     * 过期时间通知
     */
    private final Map<String, Long> expireMap;

    public ScheduleExpireJob(AbstractCache<V> cache, Map<String, Long> expireMap) {
        this.cache = cache;
        this.expireMap = expireMap;
    }

    @Override
    public void run() {
        if(MapUtil.isEmpty(expireMap)) {
            LOG.debug("[Expire] expireMap is empty.");
            return;
        }

        int count = 0;

        final long startTime = System.currentTimeMillis();
        // Removing entries during iteration does not throw, because the map handed in by
        // DefaultInnerExpire is a ConcurrentHashMap with a weakly consistent iterator.
        for(Map.Entry<String, Long> entry : expireMap.entrySet()) {
            String key = entry.getKey();

            // 未过期的元素跳过
            Long expireTime = entry.getValue();
            // The clock is read again for each entry, and a time equal to now counts as expired,
            // as it does in getAliveValue.
            if(expireTime > System.currentTimeMillis()) {
                continue;
            }

            LOG.debug("[Expire] start remove key: {}", key);
            cache.remove(key);
            LOG.debug("[Expire] cache.remove key: {} end.", key);

            expireMap.remove(key);
            LOG.debug("[Expire] expireMap.remove key: {} end.", key);

            // 单次执行 100
            count++;
            if(count >= ExpireConst.SCHEDULE_EXPIRE_MAX_COUNT) {
                return;
            }

            // 最大执行 800ms
            long currentTime = System.currentTimeMillis();
            long costTime = currentTime - startTime;
            if(costTime >= ExpireConst.SCHEDULE_EXPIRE_MAX_TIME_MILLS) {
                LOG.warn("[Expire] schedule expire cost too much time: {} mills.", costTime);
                return;
            }
            LOG.debug("[Expire] remove key: {} end", key);
        }
    }
}
