package com.github.houbb.hades.api.core.persist;

import com.github.houbb.hades.api.context.persist.IAofPersistContext;

/**
 * AOF 持久化接口
 */
public interface IAofPersist<V> {

    /**
     * 持久化实现
     * @param context 上下文
     */
    void persist(final IAofPersistContext<V> context);

}
