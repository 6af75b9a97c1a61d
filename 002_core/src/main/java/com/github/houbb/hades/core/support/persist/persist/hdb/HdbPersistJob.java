/*
 * Overwrites the file at the context's path with a full snapshot of the cache whenever the context
 * reports a change since the last write. The modified flag lives on the context and is shared with
 * the code that records changes. When the flag is set, each run clears it, takes every entry from
 * the cache as a PersistHdbBean list, and writes a header line followed by one JSON line per bean.
 * When no change is flagged, the file is left untouched.
 */
package com.github.houbb.hades.core.support.persist.persist.hdb;

import com.github.houbb.hades.api.context.persist.IHdbPersistContext;
import com.github.houbb.hades.api.core.serialize.ISerialize;
import com.github.houbb.hades.core.constant.LoadPersistConst;
import com.github.houbb.hades.core.model.persist.PersistHdbBean;
import com.github.houbb.hades.core.support.cache.core.AbstractCache;
import com.github.houbb.hades.core.support.serialize.DefaultSerialize;
import com.github.houbb.heaven.support.instance.impl.Instances;
import com.github.houbb.heaven.util.guava.Guavas;
import com.github.houbb.heaven.util.io.FileUtil;
import com.github.houbb.log.integration.core.Log;
import com.github.houbb.log.integration.core.LogFactory;

import java.util.List;

/**
 * HDB 持久化任务
 */
public class HdbPersistJob<V> implements Runnable {

    private static final Log LOG = LogFactory.getLog(HdbPersistJob.class);


    /**
     * 标识
     */
    private volatile boolean inProgress = false;

    /**
     * 上下文
     */
    private final IHdbPersistContext<V> context;

    public HdbPersistJob(IHdbPersistContext<V> context) {
        this.context = context;
    }

    @Override
    public void run() {
        if(inProgress) {
            LOG.warn("[Persist] persist has been in progress.");
            return;
        }

        try {
            // 只有在数据有修改的时候，才进行持久化
            if(this.context.hasModify()) {
                // Cleared before the snapshot is built, so a change made meanwhile sets it again.
                this.context.hasModify(false);
                // The context's cache is cast to AbstractCache, so a cache of any other type
                // throws a ClassCastException, which the catch below handles.
                AbstractCache<V> abstractCache = (AbstractCache<V>) this.context.cache();
                List<PersistHdbBean<V>> beanList = abstractCache.persistHdbBeanList();

                // 构建行信息
                List<String> lines = buildLines(beanList);

                // 覆盖写入
                FileUtil.write(this.context.path(), lines);
                LOG.debug("write path {}, lines: {}", this.context.path(), lines);
            }
        } catch (Exception exception) {
            // Not thrown on, so the scheduled runs go on; the next run writes the change.
            this.context.hasModify(true);
            LOG.error("[exception] hdb persist", exception);
        } finally {
            this.inProgress = false;
        }
    }

    /**
     * 构建行信息
     * 全量模式，每个元素按 json 方式序列化为一行。
     * @param beanList 列表
     * @return 结果行
     */
    private List<String> buildLines(List<PersistHdbBean<V>> beanList) {
        // The list holds one slot for the header plus one per bean, so an empty cache still
        // produces a file that contains only the header line.
        List<String> resultList = Guavas.newArrayList(1+beanList.size());
        // 1. 第一行为文件的协议内容
        resultList.add(LoadPersistConst.PERSIST_HEAD_LINE);

        //2. 每一行数据，拼上序列化
        ISerialize serialize = Instances.singleton(DefaultSerialize.class);
        // The beans are written in the order persistHdbBeanList returns them, one serialized JSON
        // string per line.
        for(PersistHdbBean<V> bean : beanList) {
            resultList.add(serialize.serialize(bean));
        }
        return resultList;
    }

}
