/*
 * Holds five boolean switches that decide which cache features run: eviction and expiry start on,
 * while loading from the hdb and AOF persist files and statistics start off. Each switch has a
 * getter and a setter of the same name, and the setter returns this so a config can be built in
 * one chain from newInstance().
 */
package com.github.houbb.hades.core.config;

import com.github.houbb.hades.api.config.ICacheConfig;

/**
 * 缓存配置类
 *
 */
public class CacheConfig implements ICacheConfig {

    /**
     * 默认启动驱除机制
     */
    private boolean evict = true;

    /**
     * 默认启动过期删除机制
     */
    private boolean expire = true;

    /**
     * 默认关闭 DB 持久化文件加载机制
     */
    private boolean hdbPersistLoad = false;

    /**
     * 默认关闭 AOF 持久化文件加载机制
     */
    private boolean aofPersistLoad = false;

    /**
     * 默认关闭状态统计
     */
    private boolean statistic = false;

    /**
     * 新建一个对象实例
     * @return 新实例
     */
    public static CacheConfig newInstance() {
        return new CacheConfig();
    }

    @Override
    public boolean hdbPersistLoad() {
        return hdbPersistLoad;
    }

    public CacheConfig hdbPersistLoad(boolean hdbPersistLoad) {
        this.hdbPersistLoad = hdbPersistLoad;
        return this;
    }

    @Override
    public boolean aofPersistLoad() {
        return aofPersistLoad;
    }

    public CacheConfig aofPersistLoad(boolean aofPersistLoad) {
        this.aofPersistLoad = aofPersistLoad;
        return this;
    }


    @Override
    public boolean evict() {
        return evict;
    }

    public CacheConfig evict(boolean evict) {
        this.evict = evict;
        return this;
    }

    public boolean statistic() {
        return statistic;
    }

    public CacheConfig statistic(boolean statistic) {
        this.statistic = statistic;
        return this;
    }

    @Override
    public boolean expire() {
        return expire;
    }

    public CacheConfig expire(boolean expire) {
        this.expire = expire;
        return this;
    }

    /**
     * HadesBs.build() logs the config object, so this text, listing all five switches, is what
     * shows which features were on.
     */
    @Override
    public String toString() {
        return "CacheConfig{" +
                "hdbPersistLoad=" + hdbPersistLoad +
                ", aofPersistLoad=" + aofPersistLoad +
                ", evict=" + evict +
                ", statistic=" + statistic +
                ", expire=" + expire +
                '}';
    }
}
