/*
 * Binds a pluggable eviction condition and strategy to one cache through two contexts that are
 * created once at construction and reused on every call. AbstractCache.put asks condition() before
 * storing. If it holds, evict() runs the strategy and reports whether the condition still holds.
 * listerContext passes each listened call's key to the strategy so the strategy can track keys.
 */
package com.github.houbb.hades.core.inner.evict;

import com.github.houbb.hades.api.constant.enums.MethodEnum;
import com.github.houbb.hades.api.context.evict.IEvictConditionContext;
import com.github.houbb.hades.api.context.evict.IEvictStrategyContext;
import com.github.houbb.hades.api.context.listener.IListenerContext;
import com.github.houbb.hades.api.core.cache.ICache;
import com.github.houbb.hades.api.core.evict.IEvictCondition;
import com.github.houbb.hades.api.core.evict.IEvictStrategy;
import com.github.houbb.hades.core.context.evict.condition.EvictConditionContext;
import com.github.houbb.hades.core.context.evict.strategy.EvictStrategyContext;

public class DefaultInnerEvict implements IInnerEvict {

    private final IEvictCondition condition;

    private final IEvictStrategy strategy;

    private final IEvictConditionContext conditionContext;

    private final IEvictStrategyContext strategyContext;


    public DefaultInnerEvict(IEvictCondition condition, IEvictStrategy strategy, ICache cache) {
        this.condition = condition;
        this.strategy = strategy;

        this.conditionContext = new EvictConditionContext(cache);
        this.strategyContext = new EvictStrategyContext(cache);
    }

    @Override
    public boolean condition() {
        return condition.condition(conditionContext);
    }

    /**
     * Returns true when the strategy ran but the condition is still met, and AbstractCache.put
     * treats true as failure and throws instead of storing.
     */
    @Override
    public boolean evict() {
        // 执行清空策略
        this.strategy.evict(strategyContext);

        // 执行完成后，再次校验条件
        return condition();
    }

    @Override
    public IInnerEvict listerContext(IListenerContext context) {
        //1. 设置基本信息
        String key = (String) context.params()[0];
        MethodEnum methodEnum = context.method();

        strategyContext.key(key);

        // 判断对应的策略。
        //2. put 操作添加当前元素，remove 操作移除当前元素
        if(MethodEnum.PUT.equals(methodEnum)) {
            this.strategy.addKey(key);
        } else if(MethodEnum.REMOVE.equals(methodEnum)) {
            this.strategy.removeKey(key);
        }

        return this;
    }

}
