package com.github.houbb.hades.api;

import com.github.houbb.hades.context.IRemoveConditionContext;

/**
 * 移除条件
 *
 *
 */
public interface IRemoveCondition {

    /**
     * 是否满足条件
     * @param removeConditionContext 上下文
     * @return 是否
     */
    boolean condition(final IRemoveConditionContext removeConditionContext);

}
