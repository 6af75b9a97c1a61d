package com.github.houbb.hades.core.context.persist.persist;

import com.github.houbb.hades.api.context.listener.IListenerContext;
import com.github.houbb.hades.api.context.persist.IAofPersistContext;
import com.github.houbb.hades.api.core.cache.ICache;
import com.github.houbb.hades.api.model.persist.IPersistAofBean;
import com.github.houbb.hades.core.constant.LoadPersistConst;
import com.github.houbb.hades.core.model.persist.PersistAofBean;
import com.github.houbb.heaven.util.guava.Guavas;
import com.github.houbb.heaven.util.util.CollectionUtil;
import com.github.houbb.log.integration.core.Log;
import com.github.houbb.log.integration.core.LogFactory;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 缓存持久化上下文
 *
 */
public class AofPersistContext<V> implements IAofPersistContext<V> {

    /**
     * Buffers one bean per recorded operation. All access to list goes through readWriteLock.
     */
    private static final Log LOG = LogFactory.getLog(AofPersistContext.class);

    /**
     * 读写锁
     */
    private ReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    /**
     * 存放的 bean 列表
     */
    private List<IPersistAofBean> list = Guavas.newArrayList();

    /**
     * 文件路径
     */
    private String path = LoadPersistConst.HADES_AOF_FILE.getAbsolutePath();

    /**
     * 缓存
     */
    private final ICache<V> cache;

    public AofPersistContext(ICache<V> cache) {
        this.cache = cache;
    }

    public ICache<V> cache() {
        return cache;
    }

    @Override
    public IAofPersistContext<V> context(IListenerContext context) {
        LOG.debug("aof persist with context: {}", context);

        // Only method and params are kept. The nanoTime is taken under the write lock, so a job run
        // that listed before this add asked for an earlier window and takes the bean on its next run.
        final PersistAofBean aofBean = new PersistAofBean();
        aofBean.method(context.method())
            .params(context.params());

        // 加锁：写锁

        readWriteLock.writeLock().lock();
        aofBean.nanoTime(System.nanoTime());

        // Timed under the lock, so adding at the end keeps the list in PersistAofBean order.
        list.add(aofBean);

        readWriteLock.writeLock().unlock();

        return this;
    }

    @Override
    public String path() {
        return path;
    }

    @Override
    public List<IPersistAofBean> list(long startTime, long endTime) {
        // a. 读锁
        readWriteLock.readLock().lock();

        LOG.debug("aof get list: {}, startTime: {}, endTime: {}", list, startTime, endTime);

        // 没有任何操作，不用持久化。
        if(CollectionUtil.isEmpty(list)) {
            // The read lock must be released on this early return as well.
            readWriteLock.readLock().unlock();
            return Collections.emptyList();
        }

        // 筛选
        List<IPersistAofBean> aofBeanList = Guavas.newArrayList();
        for(IPersistAofBean aofBean : list) {
            // Half-open range. With start=100 and end=200, beans at 100..199 are taken, so
            // adjacent windows never share a bean.
            if(aofBean.nanoTime() >= startTime && aofBean.nanoTime() < endTime) {
                aofBeanList.add(aofBean);
            }
        }

        // b. 释放锁
        readWriteLock.readLock().unlock();

        // A fresh list, so the caller can use it after the lock is released.
        return aofBeanList;
    }

    @Override
    public void reduce(int offset) {
        // The write lock keeps context() and list() from touching the list while it is trimmed.
        readWriteLock.writeLock().lock();

        try {
            // 削减已持久化的记录：下标 0 到 offset，其后新加入的记录保留
            list.subList(0, offset + 1).clear();
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }

}
