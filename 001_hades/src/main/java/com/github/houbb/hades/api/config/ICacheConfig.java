package com.github.houbb.hades.api.config;

/**
 * 缓存配置
 *
 *
 */
public interface ICacheConfig {

    /**
     * 驱除
     * @return 配置
     */
    boolean evict();

    /**
     * 过期
     * @return 配置
     */
    boolean expire();

    /**
     * hdb 持久化加载
     * @return 配置
     */
    boolean hdbPersistLoad();

    /**
     * aof 持久化加载
     * @return 配置
     */
    boolean aofPersistLoad();

    /**
     * 统计
     * @return 配置
     */
    boolean statistic();

}
