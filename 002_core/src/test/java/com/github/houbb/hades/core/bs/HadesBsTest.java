/*
 * Runs caches built by HadesBs through map behaviour, size-based eviction, a custom eviction
 * strategy, expiry by duration and by timestamp, listeners and config switches. Each test builds
 * its own caches and checks them only through ICache. expireTest sleeps six seconds so that the
 * scheduled expiry job gets to run.
 */
package com.github.houbb.hades.core.bs;

import com.github.houbb.hades.api.constant.enums.MethodEnum;
import com.github.houbb.hades.api.context.evict.IEvictStrategyContext;
import com.github.houbb.hades.api.context.listener.IListenerContext;
import com.github.houbb.hades.api.core.cache.ICache;
import com.github.houbb.hades.api.core.evict.IEvictStrategy;
import com.github.houbb.hades.api.exception.HadesRuntimeException;
import com.github.houbb.hades.core.config.CacheConfig;
import com.github.houbb.hades.core.context.listener.ListenerContext;
import org.junit.Assert;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class HadesBsTest {

    @Test
    public void buildAndUseTest() {
        ICache<String> cache = HadesBs.<String>newInstance().build();
        Assert.assertTrue(cache.isEmpty());

        // put returns the value it replaced, or null for a new key; remove likewise returns the
        // removed value.
        Assert.assertNull(cache.put("1", "a"));
        cache.put("2", "b");
        Assert.assertEquals("a", cache.put("1", "c"));

        Assert.assertEquals("c", cache.get("1"));
        Assert.assertTrue(cache.containsKey("2"));
        Assert.assertEquals(2, cache.size());
        Assert.assertEquals(set("1", "2"), cache.keySet());
        Assert.assertEquals(set("c", "b"), new HashSet<>(cache.values()));
        Assert.assertEquals(2, cache.entrySet().size());

        Assert.assertEquals("b", cache.remove("2"));
        Assert.assertNull(cache.get("2"));
        Assert.assertFalse(cache.isEmpty());
    }

    @Test
    public void maxSizeEvictsOldestOfEachCacheTest() {
        // other gets its first key before cache is filled, to show that each cache evicts by its
        // own insertion order.
        ICache<String> other = HadesBs.<String>newInstance().maxSize(2).build();
        other.put("x", "1");
        ICache<String> cache = HadesBs.<String>newInstance().maxSize(2).build();
        cache.put("1", "a");
        cache.put("2", "b");
        // The third put into a cache of size 2 evicts the oldest key, 1.
        cache.put("3", "c");
        Assert.assertEquals(set("2", "3"), cache.keySet());

        // other's order is x, y, z, so z evicts x even though cache's puts came in between.
        other.put("y", "2");
        other.put("z", "3");
        Assert.assertEquals(set("y", "z"), other.keySet());

        // a key put twice and a key read after it expired each leave a stale queue entry
        ICache<String> twice = HadesBs.<String>newInstance().maxSize(2).build();
        for (String key : Arrays.asList("a", "a", "b", "c", "d")) {
            twice.put(key, key);
        }
        // Trace: a, a, b gives {a, b}; c evicts a and d evicts b. The duplicate entry for a must
        // therefore never count as an eviction, or d would leave three keys.
        Assert.assertEquals(set("c", "d"), twice.keySet());

        ICache<String> expired = HadesBs.<String>newInstance().maxSize(2).build();
        expired.put("a", "1");
        expired.put("b", "2");
        // A 0 ms expiry makes a unreadable at once; expire returns the cache, so get chains on it.
        Assert.assertNull(expired.expire("a", 0).get("a"));
        expired.put("c", "3");
        expired.put("d", "4");
        // The expired a and then the oldest live key, b, are gone, which leaves the two newest
        // keys.
        Assert.assertEquals(set("c", "d"), expired.keySet());
    }

    @Test
    public void evictStrategyTest() {
        final List<String> calls = new ArrayList<>();
        // The strategy only records calls and never removes a key, so a put into a full cache
        // finds no room.
        IEvictStrategy strategy = new IEvictStrategy() {
            @Override
            public IEvictStrategy evict(IEvictStrategyContext context) {
                calls.add("evict");
                return this;
            }

            @Override
            public IEvictStrategy addKey(String key) {
                calls.add("add " + key);
                return this;
            }

            @Override
            public IEvictStrategy removeKey(String key) {
                calls.add("remove " + key);
                return this;
            }
        };
        ICache<String> cache = HadesBs.<String>newInstance().maxSize(2).evictStrategy(strategy).build();
        cache.put("1", "a");
        cache.put("2", "b");
        cache.remove("1");
        cache.put("3", "c");
        try {
            // With 2 and 3 present, the put calls evict, which frees nothing, so the put fails
            // with a message starting 010001.
            cache.put("4", "d");
            Assert.fail();
        } catch (HadesRuntimeException e) {
            Assert.assertTrue(e.getMessage().startsWith("010001"));
        }
        Assert.assertEquals(set("2", "3"), cache.keySet());
        // add 4 is absent, so a failed put never registers its key; evict was not called for puts
        // 2 and 3, which came while the cache still had room.
        Assert.assertEquals(Arrays.asList("add 1", "add 2", "remove 1", "add 3", "evict"), calls);
    }

    @Test
    public void expireTest() throws InterruptedException {
        ICache<String> cache = HadesBs.<String>newInstance().build();
        cache.put("1", "a");
        cache.put("2", "b");
        cache.put("3", "c");
        // expire(0) hides 1 at once, and expireAt a minute ahead keeps 2 live; the two calls are
        // chained on the returned cache.
        cache.expire("1", 0).expireAt("2", System.currentTimeMillis() + 60_000);
        cache.expireAt("3", System.currentTimeMillis() - 1);

        Assert.assertNull(cache.get("1"));
        Assert.assertEquals("b", cache.get("2"));
        // values and entrySet leave out the expired keys 1 and 3 as well, not just get.
        Assert.assertEquals(Collections.singletonList("b"), new ArrayList<>(cache.values()));
        Assert.assertEquals(1, cache.entrySet().size());
        try {
            // A negative duration is refused with IllegalArgumentException, and b stays readable
            // afterwards.
            cache.expire("2", -1);
            Assert.fail();
        } catch (IllegalArgumentException e) {
            Assert.assertEquals("b", cache.get("2"));
        }

        // the scheduled job, first run after 5 s, removes "4" though nothing reads it
        cache.put("4", "d");
        cache.expire("4", 200);
        Assert.assertTrue(cache.containsKey("4"));
        Thread.sleep(6000);
        // Size 1 counts only 2, so 1, 3 and 4 are all gone from the cache by then, not just
        // hidden.
        Assert.assertFalse(cache.containsKey("4"));
        Assert.assertEquals(1, cache.size());
    }

    @Test
    public void listenerTest() {
        final List<IListenerContext> contexts = new ArrayList<>();
        // contexts::add keeps every record it receives; only put and the two expires happen before
        // the asserts.
        ICache<String> cache = HadesBs.<String>newInstance().listener(contexts::add).build();
        final long before = System.currentTimeMillis();
        cache.put("1", "a");
        cache.expire("1", 1000).expire("2", 2000);

        Assert.assertEquals(3, contexts.size());
        ListenerContext put = (ListenerContext) contexts.get(0);
        Assert.assertEquals(MethodEnum.PUT, put.method());
        Assert.assertArrayEquals(new Object[]{"1", "a"}, put.params());
        Assert.assertTrue(before <= put.startTime() && put.startTime() <= put.endTime());
        Assert.assertEquals(MethodEnum.EXPIRE, contexts.get(2).method());
        // Three records: put and both expires; the 2000 passed to the second expire is boxed to a
        // Long in params.
        Assert.assertArrayEquals(new Object[]{"2", 2000L}, contexts.get(2).params());
        Assert.assertTrue(put.nanoTime() < contexts.get(1).nanoTime());
        Assert.assertTrue(contexts.get(1).nanoTime() < contexts.get(2).nanoTime());
    }

    @Test
    public void configTest() {
        // evict(false) lets the cache grow past maxSize 1.
        ICache<String> noEvict = HadesBs.<String>newInstance().maxSize(1)
                .config(CacheConfig.newInstance().evict(false)).build();
        noEvict.put("1", "a");
        noEvict.put("2", "b");
        Assert.assertEquals(2, noEvict.size());

        ICache<String> noExpire = HadesBs.<String>newInstance()
                .config(CacheConfig.newInstance().expire(false)).build();
        noExpire.put("1", "a");
        // With expire(false), a 0 ms expiry hides the key from neither get nor entrySet.
        noExpire.expire("1", 0);
        Assert.assertEquals("a", noExpire.get("1"));
        Assert.assertEquals(1, noExpire.entrySet().size());
    }

    private static HashSet<String> set(String... values) {
        return new HashSet<>(Arrays.asList(values));
    }

}
