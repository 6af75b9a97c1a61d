package com.github.houbb.hades.config;

/**
 * 缓存配置
 *
 *
 */
public interface ICacheConfig {

    /**
     * 监听
     * @return 监听
     */
    boolean listen();

    /**
     * 加载
     * @return 配置
     */
    boolean load();

    /**
     * 持久化
     * @return 配置
     */
    boolean persist();

    /**
     * 移除
     * @return 配置
     */
    boolean remove();

    /**
     * 统计
     * @return 配置
     */
    boolean statistic();

}
