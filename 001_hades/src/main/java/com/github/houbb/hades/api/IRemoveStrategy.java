package com.github.houbb.hades.api;

import com.github.houbb.hades.context.IRemoveStrategyContext;

/**
 * 移除策略
 *
 *
 */
public interface IRemoveStrategy {

    /**
     * 策略实现
     * @param removeStrategyContext 上下文
     */
    void remove(final IRemoveStrategyContext removeStrategyContext);

}
