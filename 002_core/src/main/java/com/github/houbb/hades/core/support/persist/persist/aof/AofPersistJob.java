/*
 * Appends the changes recorded since the previous run to the file at the context's path, one JSON
 * line per entry. Each run asks the context for the entries between the last run's nano time and
 * now, appends them, calls reduce on the context, and then moves the window start forward. A
 * header line goes first when the file is empty. The window start begins at -1 and advances only
 * after a run that does not throw, so the range of a failed run is requested again on the next
 * run.
 */
package com.github.houbb.hades.core.support.persist.persist.aof;

import com.github.houbb.hades.api.context.persist.IAofPersistContext;
import com.github.houbb.hades.api.core.serialize.ISerialize;
import com.github.houbb.hades.api.model.persist.IPersistAofBean;
import com.github.houbb.hades.core.constant.LoadPersistConst;
import com.github.houbb.hades.core.support.serialize.DefaultSerialize;
import com.github.houbb.heaven.support.instance.impl.Instances;
import com.github.houbb.heaven.util.guava.Guavas;
import com.github.houbb.heaven.util.io.FileUtil;
import com.github.houbb.heaven.util.util.CollectionUtil;
import com.github.houbb.log.integration.core.Log;
import com.github.houbb.log.integration.core.LogFactory;

import java.nio.file.StandardOpenOption;
import java.util.List;

/**
 * AOF 持久化任务
 */
public class AofPersistJob<V> implements Runnable {

    private static final Log LOG = LogFactory.getLog(AofPersistJob.class);

    /**
     * 标识
     */
    private boolean inProgress = false;

    /**
     * 最后持久化时间.
     */
    private long lastNanoTime = -1;

    /**
     * 上下文
     */
    private final IAofPersistContext<V> context;

    public AofPersistJob(IAofPersistContext<V> context) {
        this.context = context;
    }

    @Override
    public void run() {
        if(inProgress) {
            LOG.warn("[Persist] Aof persist has been in progress.");
            return;
        }

        try {
            // 增量获取持久化内容
            LOG.debug("aof persist start");
            // The time is read once and serves as the upper bound of this query and the lower
            // bound of the next, so consecutive windows meet with no gap.
            final long currentNanoTime = System.nanoTime();
            List<IPersistAofBean> aofBeanList = context.list(lastNanoTime, currentNanoTime);
            LOG.debug("aof persist with aofBeanList.size() {}", aofBeanList.size());

            // 如果有列表数据
            if(CollectionUtil.isNotEmpty(aofBeanList)) {
                // 追加到文件中
                List<String> lines = buildWriteLines(aofBeanList);
                LOG.debug("aof persist start write files {}, lines: {}", context.path(), lines);
                // APPEND keeps the earlier content, and the lines start with the header only when
                // buildWriteLines found the file empty.
                FileUtil.write(context.path(), lines, StandardOpenOption.APPEND);
                LOG.debug("aof persist end write files {}", context.path());

                // 更新大小
                LOG.debug("aof persist start reduce size: {}", aofBeanList.size());
                context.reduce(aofBeanList.size()-1);
                LOG.debug("aof persist end reduce size: {}", aofBeanList.size());
            }

            // 更新时间
            this.lastNanoTime = currentNanoTime;
        } catch (Exception exception) {
            // The exception is logged rather than rethrown, which keeps the fixed-rate schedule
            // alive, and lastNanoTime keeps its old value for the retry.
            LOG.error("[exception] aof persist", exception);
        } finally {
            this.inProgress = false;
            LOG.debug("aof persist end");
        }
    }

    /**
     * 构建写入行
     * @param aofBeanList 列表
     * @return 结果
     */
    private List<String> buildWriteLines(final List<IPersistAofBean> aofBeanList) {
        // The list is sized for the entries alone and is replaced by one a slot larger when the
        // header must come first.
        List<String> stringList = Guavas.newArrayList(aofBeanList.size());

        // The check runs before this run writes anything, so the header lands only at the start of
        // an empty file.
        if(FileUtil.isEmpty(context.path())) {
            LOG.debug("[Aof persist] aof persist path {} 内容为空，添加文件头", context.path());

            // 添加AOF文件头
            stringList = Guavas.newArrayList(aofBeanList.size()+1);
            stringList.add(LoadPersistConst.PERSIST_HEAD_LINE);
        }

        ISerialize serialize = Instances.singleton(DefaultSerialize.class);
        // Each entry becomes one JSON string, and the order the context returned is kept.
        for(IPersistAofBean aofBean : aofBeanList) {
            String json = serialize.serialize(aofBean);
            LOG.debug("[Aof persist] aof serial json: {}", json);
            stringList.add(json);
        }
        return stringList;
    }

}
