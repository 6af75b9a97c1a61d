/*
 * Listener that does nothing: listen ignores every context and condition always returns false, so
 * plugging it in turns listening off.
 */
package com.github.houbb.hades.core.support.listener;

import com.github.houbb.hades.api.context.listener.IListenerContext;
import com.github.houbb.hades.api.core.listener.IListener;

/**
 * 不做任何处理的监听器
 */
public class NoListener implements IListener {

    @Override
    public void listen(IListenerContext context) {

    }

    public boolean condition(IListenerContext context) {
        return false;
    }

    @Override
    public String toString() {
        return "NoListener";
    }

}
