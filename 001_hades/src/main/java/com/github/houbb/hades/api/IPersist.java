package com.github.houbb.hades.api;

import com.github.houbb.hades.context.IPersistContext;

/**
 * 持久化接口
 *
 */
public interface IPersist {

    /**
     * 持久化实现
     * @param context 上下文
     */
    void persist(final IPersistContext context);

}
