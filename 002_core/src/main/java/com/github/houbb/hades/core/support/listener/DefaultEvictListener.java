/*
 * Listener that passes put and remove calls on to an inner evictor; other methods, such as expire,
 * are not forwarded. The match list is static, filled once when the class loads and afterwards
 * only read.
 */
package com.github.houbb.hades.core.support.listener;

import com.github.houbb.hades.api.constant.enums.MethodEnum;
import com.github.houbb.hades.api.context.listener.IListenerContext;
import com.github.houbb.hades.api.core.listener.IListener;
import com.github.houbb.hades.core.inner.evict.IInnerEvict;
import com.github.houbb.heaven.annotation.ThreadSafe;
import com.github.houbb.heaven.util.guava.Guavas;

import java.util.List;

/**
 * 默认缓存淘汰监听
 */
@ThreadSafe
public class DefaultEvictListener implements IListener {

    /**
     * 匹配的方法列表
     */
    private static final List<MethodEnum> MATCH_METHOD_LIST = Guavas.newArrayList();

    static {
        // Expire and expireAt are left out here, unlike in the AOF listener, so expiry changes
        // never reach the evictor.
        MATCH_METHOD_LIST.add(MethodEnum.PUT);
        MATCH_METHOD_LIST.add(MethodEnum.REMOVE);
    }

    /**
     * 内置缓存淘汰器
     */
    private IInnerEvict innerEvict;

    public DefaultEvictListener(IInnerEvict innerEvict) {
        this.innerEvict = innerEvict;
    }

    @Override
    public void listen(IListenerContext context) {
        if(condition(context)) {
            // The whole listener context is handed over, not just the key.
            innerEvict.listerContext(context);
        }
    }

    /**
     * 是否满足对应的场景
     *
     * 只有 put 和 remove 才触发
     * @param context 上下文
     * @return 结果
     */
    public boolean condition(IListenerContext context) {
        return MATCH_METHOD_LIST.contains(context.method());
    }

}
