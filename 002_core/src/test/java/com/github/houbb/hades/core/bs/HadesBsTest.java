package com.github.houbb.hades.core.bs;

import com.github.houbb.hades.api.core.cache.ICache;
import org.junit.Assert;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

public class HadesBsTest {

    @Test
    public void buildAndUseTest() {
        ICache<String> cache = HadesBs.<String>newInstance().build();
        Assert.assertTrue(cache.isEmpty());

        Assert.assertNull(cache.put("1", "a"));
        cache.put("2", "b");
        Assert.assertEquals("a", cache.put("1", "c"));

        Assert.assertEquals("c", cache.get("1"));
        Assert.assertTrue(cache.containsKey("2"));
        Assert.assertEquals(2, cache.size());
        Assert.assertEquals(new HashSet<>(Arrays.asList("1", "2")), cache.keySet());
        Assert.assertEquals(new HashSet<>(Arrays.asList("c", "b")), new HashSet<>(cache.values()));
        Assert.assertEquals(2, cache.entrySet().size());

        Assert.assertEquals("b", cache.remove("2"));
        Assert.assertNull(cache.get("2"));
        Assert.assertFalse(cache.isEmpty());
    }

}
