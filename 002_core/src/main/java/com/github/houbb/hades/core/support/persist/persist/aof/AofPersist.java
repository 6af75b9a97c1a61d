/*
 * Starts append-only persistence for a context by running an AofPersistJob on a one-thread
 * scheduler, first after two seconds and then once each second.
 */
package com.github.houbb.hades.core.support.persist.persist.aof;

import com.github.houbb.hades.api.context.persist.IAofPersistContext;
import com.github.houbb.hades.api.core.persist.IAofPersist;
import com.github.houbb.log.integration.core.Log;
import com.github.houbb.log.integration.core.LogFactory;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * AOF持久化
 */
public class AofPersist<V> implements IAofPersist<V> {

    private static final Log LOG = LogFactory.getLog(AofPersist.class);

    @Override
    public void persist(IAofPersistContext<V> context) {
        // A new executor is created on every call, so each call starts its own schedule; with a
        // single thread, runs of one job never overlap.
        ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(1);
        Runnable runnable = new AofPersistJob<>(context);

        //1. 2s 后开始
        //2. 每次间隔1s
        exec.scheduleAtFixedRate(runnable, 2, 1, TimeUnit.SECONDS);
    }

}
