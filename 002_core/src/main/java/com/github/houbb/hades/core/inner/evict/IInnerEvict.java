package com.github.houbb.hades.core.inner.evict;

import com.github.houbb.hades.api.context.listener.IListenerContext;

/**
 * Eviction hooks driven by the cache: check the condition, evict, and pass key events from
 * listeners to the strategy.
 */
public interface IInnerEvict {

    /**
     * 条件校验
     * （1）校验成功，执行删除。
     * （2）校验失败，不删除。
     * @return 结果
     */
    boolean condition();

    /**
     * 执行清空
     * （1）清空策略
     * （2）校验是否空间充足
     * @return 最终结果
     */
    boolean evict();

    /**
     * 刷新并且处理上下文
     * （1）判断方法类型。
     * （2）获取具体的 key 信息
     * （3）处理具体的策略类型
     * @param context 上下文
     * @return 当前对象
     */
    IInnerEvict listerContext(final IListenerContext context);

}
