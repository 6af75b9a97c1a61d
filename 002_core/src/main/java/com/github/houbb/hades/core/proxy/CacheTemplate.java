package com.github.houbb.hades.core.proxy;

import com.github.houbb.hades.core.proxy.dynamic.DynamicProxy;

/**
 * 模板快速获取代理对象
 */
public final class CacheTemplate {

    private CacheTemplate(){}

    /**
     * 获取代理对象
     * @param object object
     * @param <R> 泛型
     * @return get proxy
     */
    public static <R> R getProxyObject(final R object) {
        // The cast is unchecked, so a proxy that is not an R fails only where the caller uses the
        // result.
        return (R) new DynamicProxy(object).proxy();
    }

}
