/*
 * Listener that hands put and remove calls to an HDB persist context and ignores all other
 * methods, including the expire calls. Matching is a lookup in a static list filled once at class
 * load.
 */
package com.github.houbb.hades.core.support.listener;

import com.github.houbb.hades.api.constant.enums.MethodEnum;
import com.github.houbb.hades.api.context.listener.IListenerContext;
import com.github.houbb.hades.api.context.persist.IHdbPersistContext;
import com.github.houbb.hades.api.core.listener.IListener;
import com.github.houbb.heaven.annotation.ThreadSafe;
import com.github.houbb.heaven.util.guava.Guavas;

import java.util.List;

/**
 * 默认的 HDB 持久化监听
 */
@ThreadSafe
public class DefaultHdbPersistListener implements IListener {

    /**
     * 匹配的方法列表
     */
    private static final List<MethodEnum> MATCH_METHOD_LIST = Guavas.newArrayList();

    static {
        // Unlike the AOF listener, expiry changes are not forwarded here; HdbLoad restores expiry
        // from the expire time stored with each record.
        MATCH_METHOD_LIST.add(MethodEnum.PUT);
        MATCH_METHOD_LIST.add(MethodEnum.REMOVE);
    }

    /**
     * 持久化上下文
     */
    private final IHdbPersistContext persistContext;

    public DefaultHdbPersistListener(IHdbPersistContext persistContext) {
        this.persistContext = persistContext;
    }

    @Override
    public void listen(IListenerContext context) {
        // Calls that don't match return without touching the persist context.
        if(condition(context)) {
            persistContext.context(context);
        }
    }

    /**
     * 是否满足对应的场景
     *
     * @param context 上下文
     * @return 结果
     */
    public boolean condition(IListenerContext context) {
        return MATCH_METHOD_LIST.contains(context.method());
    }

}
