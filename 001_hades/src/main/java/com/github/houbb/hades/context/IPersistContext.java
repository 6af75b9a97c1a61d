package com.github.houbb.hades.context;

/**
 * 持久化上下文
 *
 *
 */
public interface IPersistContext {
}
