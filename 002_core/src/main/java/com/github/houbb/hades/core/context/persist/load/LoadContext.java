/*
 * Tells a loader which cache to fill and which file and charset to read. The path defaults to the
 * absolute path of the default hdb file and the charset to UTF-8. Both can be changed with chained
 * setters, while the cache is fixed at construction.
 */
package com.github.houbb.hades.core.context.persist.load;

import com.github.houbb.hades.api.context.persist.ILoadContext;
import com.github.houbb.hades.api.core.cache.ICache;
import com.github.houbb.hades.core.constant.LoadPersistConst;

/**
 * 缓存加载上下文
 *
 */
public class LoadContext<V> implements ILoadContext<V> {

    /**
     * 缓存
     */
    private final ICache<V> cache;

    /**
     * 路径
     */
    private String path = LoadPersistConst.HADES_HDB_FILE.getAbsolutePath();

    /**
     * 字符编码
     */
    private String charset = "UTF-8";

    public LoadContext(ICache<V> cache) {
        this.cache = cache;
    }

    @Override
    public ICache<V> cache() {
        return cache;
    }

    @Override
    public String path() {
        return path;
    }

    /**
     * Returns the raw LoadContext type, so chaining from here loses the V parameter.
     */
    public LoadContext path(String path) {
        this.path = path;
        return this;
    }

    @Override
    public String charset() {
        return charset;
    }

    public LoadContext charset(String charset) {
        this.charset = charset;
        return this;
    }

    @Override
    public String toString() {
        return "AofLoadContext{" +
                "cache=" + cache +
                ", path='" + path + '\'' +
                ", charset='" + charset + '\'' +
                '}';
    }
}
