package com.github.houbb.hades.context;

/**
 * 统计上下文接口
 *
 *
 */
public interface IStatisticContext {
}
