/*
 * Fans each listened call out to every registered listener in the order they were added. The list
 * is a plain ArrayList, and AbstractCache.init does all registration in one pass.
 */
package com.github.houbb.hades.core.inner.listener;

import com.github.houbb.hades.api.context.listener.IListenerContext;
import com.github.houbb.hades.api.core.listener.IListener;
import com.github.houbb.heaven.annotation.NotThreadSafe;
import com.github.houbb.heaven.util.guava.Guavas;

import java.util.List;

/**
 * 默认监听实现
 */
@NotThreadSafe
public class DefaultInnerListener implements IInnerListener {

    /**
     * 监听列表
     */
    private List<IListener> listenerList = Guavas.newArrayList();

    @Override
    public void listen(IListenerContext context) {
        for(IListener listener : listenerList) {
            // An exception from one listener stops the listeners after it from running.
            listener.listen(context);
        }
    }

    @Override
    public IInnerListener addListener(IListener listener) {
        listenerList.add(listener);
        return this;
    }
}
