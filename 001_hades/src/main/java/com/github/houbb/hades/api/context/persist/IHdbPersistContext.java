package com.github.houbb.hades.api.context.persist;

import com.github.houbb.hades.api.context.listener.IListenerContext;
import com.github.houbb.hades.api.core.cache.ICache;

/**
 * HDB 持久化上下文
 */
public interface IHdbPersistContext<V> {

    /**
     * 缓存
     * @return 缓存
     */
    ICache<V> cache();

    /**
     * 记录一次监听到的修改
     * @param context 监听上下文
     * @return this
     */
    IHdbPersistContext<V> context(IListenerContext context);

    /**
     * 是否存在修改
     * @return 是否
     */
    boolean hasModify();

    /**
     * 设置修改状态
     * @param modifyStatus 状态
     * @return this
     */
    IHdbPersistContext<V> hasModify(boolean modifyStatus);

    /**
     * 文件路径
     * @return 路径
     */
    String path();

}
