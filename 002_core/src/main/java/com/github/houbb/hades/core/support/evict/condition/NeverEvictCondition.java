/*
 * Eviction condition that answers false for every context, so it never asks the cache to evict.
 */
package com.github.houbb.hades.core.support.evict.condition;

import com.github.houbb.hades.api.context.evict.IEvictConditionContext;
import com.github.houbb.hades.api.core.evict.IEvictCondition;
import com.github.houbb.heaven.annotation.ThreadSafe;

/**
 * 永远都不移除
 */
@ThreadSafe
public class NeverEvictCondition implements IEvictCondition {

    @Override
    public boolean condition(IEvictConditionContext context) {
        return false;
    }

}
