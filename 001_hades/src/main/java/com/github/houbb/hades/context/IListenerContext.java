package com.github.houbb.hades.context;

/**
 * 监听上下文接口
 */
public interface IListenerContext {
}
