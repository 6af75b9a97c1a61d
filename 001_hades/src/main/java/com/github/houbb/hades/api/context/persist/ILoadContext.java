package com.github.houbb.hades.api.context.persist;

import com.github.houbb.hades.api.core.cache.ICache;

/**
 * 加载上下文
 *
 *
 */
public interface ILoadContext<V> {

    /**
     * 缓存
     * @return 缓存
     */
    ICache<V> cache();

    /**
     * 文件路径
     * @return 路径
     */
    String path();

    /**
     * 字符编码
     * @return 编码
     */
    String charset();

}
