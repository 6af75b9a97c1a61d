package com.github.houbb.hades.api.core.listener;

import com.github.houbb.hades.api.context.listener.IListenerContext;

/**
 * 监听器接口
 *
 */
public interface IListener {

    /**
     * 监听
     * @param context 监听上下文
     */
    void listen(final IListenerContext context);

}
