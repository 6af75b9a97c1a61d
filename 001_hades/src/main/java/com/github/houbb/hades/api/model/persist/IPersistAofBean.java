package com.github.houbb.hades.api.model.persist;

/**
 * AOF 持久化记录，按 nanoTime 排序
 */
public interface IPersistAofBean extends Comparable<IPersistAofBean> {

    /**
     * 纳秒时间
     * @return 纳秒时间
     */
    long nanoTime();

}
