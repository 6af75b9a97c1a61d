package com.github.houbb.hades.context;

/**
 * 加载上下文
 *
 *
 */
public interface ILoadContext {
}
