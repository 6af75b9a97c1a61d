package com.github.houbb.hades.context;

/**
 * 移除条件
 *
 */
public interface IRemoveConditionContext {

    /**
     * 时间条件
     * @return 特定时间
     */
    long time();

    /**
     * 数量条件
     * @return 数量条件
     */
    long num();

    /**
     * 内存条件
     * @return 内存条件
     */
    long memory();

}
