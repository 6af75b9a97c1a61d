package com.github.houbb.hades.api.core.evict;

import com.github.houbb.hades.api.context.evict.IEvictConditionContext;

/**
 * 驱除条件
 *
 *
 */
public interface IEvictCondition {

    /**
     * 是否满足条件
     * @param context 上下文
     * @return 是否
     */
    boolean condition(final IEvictConditionContext context);

}
