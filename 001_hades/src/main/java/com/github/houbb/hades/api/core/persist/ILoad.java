package com.github.houbb.hades.api.core.persist;

import com.github.houbb.hades.api.context.persist.ILoadContext;

/**
 * 加载接口
 *
 */
public interface ILoad<V> {

    /**
     * 加载接口
     * @param context 上下文信息
     */
    void load(final ILoadContext<V> context);

}
