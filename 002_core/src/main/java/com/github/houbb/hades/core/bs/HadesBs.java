/*
 * Collects the cache's settings through chained setters and assembles them into a running cache on
 * build(). Each setter stores its argument and returns the same builder, so the setters can be
 * called in any order before build(). build() then creates a ConcurrentHashCache and hands it the
 * config, evict condition, evict strategy and listener. It calls init() and returns the proxy from
 * CacheTemplate instead of the raw cache.
 */
package com.github.houbb.hades.core.bs;

import com.github.houbb.hades.api.config.ICacheConfig;
import com.github.houbb.hades.api.core.cache.ICache;
import com.github.houbb.hades.api.core.evict.IEvictCondition;
import com.github.houbb.hades.api.core.evict.IEvictStrategy;
import com.github.houbb.hades.api.core.listener.IListener;
import com.github.houbb.hades.core.config.CacheConfig;
import com.github.houbb.hades.core.proxy.CacheTemplate;
import com.github.houbb.hades.core.support.cache.core.AbstractCache;
import com.github.houbb.hades.core.support.cache.core.ConcurrentHashCache;
import com.github.houbb.hades.core.support.evict.condition.MaxSizeEvictCondition;
import com.github.houbb.hades.core.support.evict.strategy.FIFOEvictStrategy;
import com.github.houbb.hades.core.support.listener.NoListener;
import com.github.houbb.heaven.annotation.NotThreadSafe;
import com.github.houbb.heaven.support.instance.impl.Instances;
import com.github.houbb.log.integration.core.Log;
import com.github.houbb.log.integration.core.LogFactory;

/**
 *  hades 启动类
 *
 */
@NotThreadSafe
public final class HadesBs<V> {

    /**
     * The constructor is private, so instances come only from newInstance().
     */
    private HadesBs(){}

    /**
     * 日志
     */
    private static final Log LOG = LogFactory.getLog(HadesBs.class);

    /**
     * 系统配置
     */
    private ICacheConfig config = Instances.singleton(CacheConfig.class);

    /**
     * 清空条件
     */
    private IEvictCondition evictCondition = Instances.singleton(MaxSizeEvictCondition.class);

    /**
     * 清空策略
     */
    private IEvictStrategy evictStrategy = new FIFOEvictStrategy();

    /**
     * 监听器
     */
    private IListener listener = Instances.singleton(NoListener.class);

    /**
     * 新建实例
     * @return 缓存对象
     */
    public static <V> HadesBs<V> newInstance() {
        return new HadesBs<>();
    }

    /**
     * 构建ICache对象
     * @return 构建ICache对象
     */
    public ICache<V> build() {
        // 初始化
        final AbstractCache<V> cache = new ConcurrentHashCache<>();
        // All four parts are set before init() runs. Calling build() twice on one builder gives
        // two caches that share the same config, condition, strategy and listener objects, because
        // the builder passes its own references rather than new ones.
        cache.config(config)
                .evictCondition(evictCondition)
                .evictStrategy(evictStrategy)
                .listener(listener)
                .init();
        LOG.info("Initial cache with [config] {}, [evictCondition] {}, [evictStrategy] {}, [listener] {}",
                config, evictCondition, evictStrategy, listener);
        // 获取代理对象
        return CacheTemplate.getProxyObject(cache);
    }

    /**
     * 配置参数
     * @param config 配置参数
     * @return this
     */
    public HadesBs<V> config(ICacheConfig config) {
        this.config = config;
        return this;
    }

    /**
     * 指定最大尺寸限制
     * @param size 尺寸大小
     * @return this
     */
    public HadesBs<V> maxSize(final long size) {
        // Replaces any earlier condition with a new MaxSizeEvictCondition for this size. No range
        // check is made here, so the size is passed through unchanged.
        this.evictCondition = new MaxSizeEvictCondition(size);
        return this;
    }

    /**
     * 指定淘汰策略
     * @param evictStrategy 策略
     * @return this
     */
    public HadesBs<V> evictStrategy(IEvictStrategy evictStrategy) {
        this.evictStrategy = evictStrategy;
        return this;
    }

    /**
     * 设置监听器
     * @param listener 监听器
     * @return this
     */
    public HadesBs<V> listener(IListener listener) {
        // The stored listener reaches the cache as is; left unset, it is the NoListener instance
        // from Instances.singleton.
        this.listener = listener;
        return this;
    }
}
