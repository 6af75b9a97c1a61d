package com.github.houbb.hades.api.context.evict;

/**
 * 驱除条件
 *
 */
public interface IEvictConditionContext {

    /**
     * 数量条件
     * @return 数量条件
     */
    long size();

}
