package com.github.houbb.hades.core.support.evict.strategy;

import com.github.houbb.hades.api.context.evict.IEvictStrategyContext;
import com.github.houbb.hades.api.core.cache.ICache;
import com.github.houbb.hades.api.core.evict.IEvictStrategy;
import com.github.houbb.heaven.annotation.ThreadSafe;
import com.github.houbb.log.integration.core.Log;
import com.github.houbb.log.integration.core.LogFactory;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 先进先出 FIFO 缓存策略
 */
@ThreadSafe
public class FIFOEvictStrategy implements IEvictStrategy {

    private static final Log LOG = LogFactory.getLog(FIFOEvictStrategy.class);

    /**
     * 淘汰队列
     */
    private Queue<String> queue = new ConcurrentLinkedQueue<>();

    /**
     * Removes the oldest queued key that the cache still holds, in the order addKey received keys.
     * Queued keys the cache no longer holds are dropped; when none is left nothing is removed.
     */
    @Override
    public IEvictStrategy evict(IEvictStrategyContext context) {
        ICache cache = context.cache();
        String evictKey = queue.poll();
        while (evictKey != null && !cache.containsKey(evictKey)) {
            evictKey = queue.poll();
        }
        LOG.debug("[Evict] evict key: {}", evictKey);

        if (evictKey != null) {
            cache.remove(evictKey);
        }
        return this;
    }

    @Override
    public IEvictStrategy addKey(String key) {
        // A key added again is queued again; evict passes over an entry whose key is gone.
        queue.add(key);
        return this;
    }

    @Override
    public IEvictStrategy removeKey(String key) {
        // Removes only the first matching entry, found by a linear scan of the queue.
        queue.remove(key);
        return this;
    }

    @Override
    public String toString() {
        return "FIFOEvictStrategy";
    }
}
