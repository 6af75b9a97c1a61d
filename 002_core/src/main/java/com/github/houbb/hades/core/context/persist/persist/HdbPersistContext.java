/*
 * Tracks whether the cache has changed since the flag was last cleared, for an hdb persister that
 * writes to the given path. Any listener notice through context() sets the flag, and
 * hasModify(false) clears it.
 */
package com.github.houbb.hades.core.context.persist.persist;

import com.github.houbb.hades.api.context.listener.IListenerContext;
import com.github.houbb.hades.api.context.persist.IHdbPersistContext;
import com.github.houbb.hades.api.core.cache.ICache;
import com.github.houbb.hades.core.constant.LoadPersistConst;

/**
 * 缓存持久化上下文
 *
 */
public class HdbPersistContext<V> implements IHdbPersistContext<V> {

    /**
     * 是否存在修改?
     */
    private volatile boolean hasModify = false;

    /**
     * 文件路径
     */
    private String path = LoadPersistConst.HADES_HDB_FILE.getAbsolutePath();

    /**
     * 缓存
     */
    private final ICache<V> cache;

    public HdbPersistContext(ICache<V> cache) {
        this.cache = cache;
    }

    @Override
    public ICache<V> cache() {
        return cache;
    }

    /**
     * The passed context is not read; only the fact of the call matters.
     */
    @Override
    public HdbPersistContext<V> context(IListenerContext context) {
        this.hasModify = true;
        return this;
    }

    @Override
    public boolean hasModify() {
        return hasModify;
    }

    /**
     * The field is volatile, so a value set here is seen by another thread that reads hasModify()
     * afterwards.
     */
    @Override
    public HdbPersistContext<V> hasModify(boolean modifyStatus) {
        this.hasModify = modifyStatus;
        return this;
    }

    @Override
    public String path() {
        return path;
    }

    public HdbPersistContext<V> path(String path) {
        this.path = path;
        return this;
    }

}
