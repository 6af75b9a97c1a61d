/*
 * Starts full-snapshot persistence for a context by running an HdbPersistJob on a one-thread
 * scheduler, first after five seconds and then every thirty seconds.
 */
package com.github.houbb.hades.core.support.persist.persist.hdb;

import com.github.houbb.hades.api.context.persist.IHdbPersistContext;
import com.github.houbb.hades.api.core.persist.IHdbPersist;
import com.github.houbb.log.integration.core.Log;
import com.github.houbb.log.integration.core.LogFactory;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * HDB持久化
 */
public class HdbPersist<V> implements IHdbPersist<V> {

    private static final Log LOG = LogFactory.getLog(HdbPersist.class);

    @Override
    public void persist(IHdbPersistContext<V> context) {
        // A new executor is created on every call, so each call starts its own schedule; with a
        // single thread, runs of one job never overlap.
        ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(1);
        Runnable runnable = new HdbPersistJob<>(context);

        //1. 5s 后开始
        //2. 每次间隔 30s
        exec.scheduleAtFixedRate(runnable, 5, 30, TimeUnit.SECONDS);
    }

}
