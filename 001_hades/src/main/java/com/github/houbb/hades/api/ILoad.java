package com.github.houbb.hades.api;

import com.github.houbb.hades.context.ILoadContext;

/**
 * 加载接口
 *
 */
public interface ILoad {

    /**
     * 加载接口
     * @param context 上下文信息
     */
    void load(final ILoadContext context);

}
