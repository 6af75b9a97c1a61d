/*
 * Listener that forwards cache calls to an AOF persist context, but only for put, remove, expire
 * and expireAt; calls of any other method are ignored. The match list is a static list, filled
 * once when the class loads and only read afterwards.
 */
package com.github.houbb.hades.core.support.listener;

import com.github.houbb.hades.api.constant.enums.MethodEnum;
import com.github.houbb.hades.api.context.listener.IListenerContext;
import com.github.houbb.hades.api.context.persist.IAofPersistContext;
import com.github.houbb.hades.api.core.listener.IListener;
import com.github.houbb.heaven.annotation.ThreadSafe;
import com.github.houbb.heaven.util.guava.Guavas;

import java.util.List;

/**
 * AOF 持久化监听
 */
@ThreadSafe
public class DefaultAofPersistListener implements IListener {

    /**
     * 匹配的方法列表
     */
    private static final List<MethodEnum> MATCH_METHOD_LIST = Guavas.newArrayList();

    static {
        // These are the same four methods AofLoad replays from an AOF file, so each recorded call
        // can be re-applied on load.
        MATCH_METHOD_LIST.add(MethodEnum.PUT);
        MATCH_METHOD_LIST.add(MethodEnum.REMOVE);
        MATCH_METHOD_LIST.add(MethodEnum.EXPIRE);
        MATCH_METHOD_LIST.add(MethodEnum.EXPIRE_AT);
    }

    /**
     * 持久化上下文
     */
    private final IAofPersistContext persistContext;

    public DefaultAofPersistListener(IAofPersistContext persistContext) {
        this.persistContext = persistContext;
    }

    @Override
    public void listen(IListenerContext context) {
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
        // contains compares by equals, which for enum constants is identity.
        return MATCH_METHOD_LIST.contains(context.method());
    }

}
