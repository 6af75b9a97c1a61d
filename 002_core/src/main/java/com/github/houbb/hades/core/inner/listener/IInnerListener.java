package com.github.houbb.hades.core.inner.listener;

import com.github.houbb.hades.api.context.listener.IListenerContext;
import com.github.houbb.hades.api.core.listener.IListener;

/**
 * Passes one listener context to every registered listener; addListener returns this for chaining.
 */
public interface IInnerListener {

    /**
     * 监听
     * @param context 入参上下文
     */
    void listen(IListenerContext context);

    /**
     * 添加监听
     * @param listener 监听器
     * @return 结果
     */
    IInnerListener addListener(IListener listener);

}
