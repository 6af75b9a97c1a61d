package com.github.houbb.hades.api.context.persist;

import com.github.houbb.hades.api.context.listener.IListenerContext;
import com.github.houbb.hades.api.model.persist.IPersistAofBean;

import java.util.List;

/**
 * AOF 持久化上下文
 */
public interface IAofPersistContext<V> {

    /**
     * 记录一次监听到的操作
     * @param context 监听上下文
     * @return this
     */
    IAofPersistContext<V> context(IListenerContext context);

    /**
     * 文件路径
     * @return 路径
     */
    String path();

    /**
     * nanoTime 在 [startTime, endTime) 之间的记录
     * @param startTime 开始
     * @param endTime 结束
     * @return 列表
     */
    List<IPersistAofBean> list(long startTime, long endTime);

    /**
     * 削减已持久化的记录
     * @param offset 最后一条已持久化记录的下标
     */
    void reduce(int offset);

}
