/*
 * Wraps a cache so that each call on the proxy runs on the target first and is then reported to
 * the target's inner listener, with the arguments, start and end times and a method tag. The
 * target must be an AbstractCache, because the listener is fetched by a cast after every call.
 * Calls outside MethodEnum are still reported, with a null method; this includes get, size, and
 * the equals, hashCode and toString calls that a proxy also routes here.
 */
package com.github.houbb.hades.core.proxy.dynamic;

import com.github.houbb.hades.api.constant.enums.MethodEnum;
import com.github.houbb.hades.api.context.listener.IListenerContext;
import com.github.houbb.hades.core.context.listener.ListenerContext;
import com.github.houbb.hades.core.support.cache.core.AbstractCache;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 动态代理：执行缓存方法，再通知缓存的监听器
 */
public class DynamicProxy implements InvocationHandler {

    /**
     * 被代理的缓存
     */
    private final Object target;

    public DynamicProxy(Object target) {
        this.target = target;
    }

    /**
     * 基于被代理对象的所有接口创建代理
     * @return 代理对象
     */
    public Object proxy() {
        // The proxy implements only the interfaces that the target's own class declares, so
        // callers can cast it to those interfaces and not to the target's class.
        return Proxy.newProxyInstance(target.getClass().getClassLoader(),
                target.getClass().getInterfaces(), this);
    }

    /**
     * A call that throws reaches the caller as itself, and the listeners hear nothing of it.
     * A call that returns the cache itself returns the proxy, so chained calls are heard too.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        final long startTime = System.currentTimeMillis();
        final Object result;
        try {
            result = method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        final long endTime = System.currentTimeMillis();

        // Stays null for names such as get or size; the codes are distinct, so the loop needs no
        // break.
        MethodEnum methodEnum = null;
        for (MethodEnum value : MethodEnum.values()) {
            if (value.code().equals(method.getName())) {
                methodEnum = value;
            }
        }
        // nanoTime is read after the call returns, so calls made one after another get increasing
        // values; for a no-argument method args is null, and so are the params.
        IListenerContext context = ListenerContext.newInstance()
                .method(methodEnum)
                .params(args)
                .startTime(startTime)
                .endTime(endTime)
                .nanoTime(System.nanoTime());
        ((AbstractCache<?>) target).innerListener().listen(context);

        return result == target ? proxy : result;
    }

}
