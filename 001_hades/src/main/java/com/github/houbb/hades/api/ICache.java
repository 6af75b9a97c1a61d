package com.github.houbb.hades.api;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 缓存接口（可读写）
 *
 *
 */
public interface ICache<K, V> {

    /**
     * 基于 key 移除
     * @param key key
     * @return 移除值
     */
    V remove(K key);

    /**
     * 基于 key 移除多个
     * @param keys key
     * @return 移除值
     */
    List<V> remove(Iterable<K> keys);

    /**
     * 清空
     * @return this 执行后，缓存为空
     */
    ICache<K, V> clear();

    /**
     * 放入缓存
     * @param key 键
     * @param value 值
     * @return this
     */
    ICache<K, V> put(final K key, V value);

    /**
     * 获取缓存
     *
     * @param key 键
     * @return 值
     */
    V get(K key);

    /**
     * 获取缓存
     * @param key 键
     * @param defaultValue 默认值
     * @return 值
     */
    V get(K key, V defaultValue);

    /**
     * 获取缓存
     * 如果不存在，则使用 loader 进行加载，并初始化到缓存中
     * @param key 键
     * @param loader 加载
     * @return 值
     */
    V get(K key, Callable<V> loader);

}
