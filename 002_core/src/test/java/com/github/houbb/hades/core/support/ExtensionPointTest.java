/*
 * Drives extension points by hand instead of through a cache's own flow. It covers an
 * eviction-condition init whose subclass fills the pipeline, a load init whose loads run in
 * pipeline order, and the no-op listener, load and persist parts. A cache built by HadesBs
 * supplies the contexts.
 */
package com.github.houbb.hades.core.support;

import com.github.houbb.hades.api.context.evict.IEvictConditionContext;
import com.github.houbb.hades.api.context.persist.ILoadContext;
import com.github.houbb.hades.api.core.cache.ICache;
import com.github.houbb.hades.api.core.evict.IEvictCondition;
import com.github.houbb.hades.api.core.persist.ILoad;
import com.github.houbb.hades.core.bs.HadesBs;
import com.github.houbb.hades.core.context.evict.condition.EvictConditionContext;
import com.github.houbb.hades.core.context.persist.load.LoadContext;
import com.github.houbb.hades.core.context.persist.persist.AofPersistContext;
import com.github.houbb.hades.core.context.persist.persist.HdbPersistContext;
import com.github.houbb.hades.core.support.evict.condition.AbstractEvictConditionInit;
import com.github.houbb.hades.core.support.evict.condition.MaxSizeEvictCondition;
import com.github.houbb.hades.core.support.evict.condition.NeverEvictCondition;
import com.github.houbb.hades.core.support.listener.NoListener;
import com.github.houbb.hades.core.support.persist.load.AbstractLoadInit;
import com.github.houbb.hades.core.support.persist.load.NoLoad;
import com.github.houbb.hades.core.support.persist.persist.aof.NoAofPersist;
import com.github.houbb.hades.core.support.persist.persist.hdb.NoHdbPersist;
import com.github.houbb.heaven.support.pipeline.Pipeline;
import org.junit.Assert;
import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;

public class ExtensionPointTest {

    @Test
    public void evictConditionInitTest() {
        ICache<String> cache = HadesBs.<String>newInstance().build();
        cache.put("1", "a");
        IEvictConditionContext context = new EvictConditionContext(cache);

        // An empty pipeline gives false, and a never-condition alone gives false. Adding a
        // max-size-1 condition gives true for this one-entry cache, so a single true condition is
        // enough.
        Assert.assertFalse(conditionInit().condition(context));
        Assert.assertFalse(conditionInit(new NeverEvictCondition()).condition(context));
        Assert.assertTrue(conditionInit(new NeverEvictCondition(), new MaxSizeEvictCondition(1)).condition(context));
    }

    @Test
    public void loadInitAndNoOpPartsTest() {
        ICache<String> cache = HadesBs.<String>newInstance().listener(new NoListener()).build();
        // The loads run in the order they were added: NoLoad changes nothing, then 1=a is put,
        // then 1=b overwrites it.
        new AbstractLoadInit() {
            @Override
            protected void init(Pipeline<ILoad> pipeline, ILoadContext context) {
                pipeline.addLast(new NoLoad())
                        .addLast(put("1", "a"))
                        .addLast(put("1", "b"));
            }
        }.load(new LoadContext<>(cache));
        // The no-op persists run on live contexts; the map check below shows they left the cache
        // as the loads made it.
        new NoAofPersist().persist(new AofPersistContext<>(cache));
        new NoHdbPersist().persist(new HdbPersistContext<>(cache));

        Assert.assertEquals(Collections.singletonMap("1", "b"), new HashMap<>(cache));
    }

    /**
     * Returns an init whose pipeline holds the given conditions in argument order; with no
     * arguments the pipeline is empty.
     */
    private static AbstractEvictConditionInit conditionInit(final IEvictCondition... conditions) {
        return new AbstractEvictConditionInit() {
            @Override
            protected void init(Pipeline<IEvictCondition> pipeline, IEvictConditionContext context) {
                for (IEvictCondition condition : conditions) {
                    pipeline.addLast(condition);
                }
            }
        };
    }

    private static ILoad<String> put(final String key, final String value) {
        // An ILoad that puts into whatever cache its load context carries.
        return context -> context.cache().put(key, value);
    }

}
