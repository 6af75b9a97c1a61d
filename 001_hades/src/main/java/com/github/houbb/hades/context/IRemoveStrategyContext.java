package com.github.houbb.hades.context;

/**
 * 移除策略上下文
 *
 *
 */
public interface IRemoveStrategyContext {
}
