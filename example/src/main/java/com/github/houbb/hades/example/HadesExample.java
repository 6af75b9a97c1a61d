/*
 * Uses a cache of at most three keys and prints each tagged call the listener hears. It also
 * prints what the fourth put evicted, a key read after its expiry, and a refused negative expiry.
 */
package com.github.houbb.hades.example;

import com.github.houbb.hades.api.core.cache.ICache;
import com.github.houbb.hades.core.bs.HadesBs;

import java.util.Arrays;

/**
 * 示例：构建缓存，放入、淘汰、过期并监听
 */
public final class HadesExample {

    private HadesExample() {}

    public static void main(String[] args) throws InterruptedException {
        ICache<String> cache = HadesBs.<String>newInstance()
                .maxSize(3)
                .listener(context -> {
                    // Calls outside the four tagged methods, such as get, arrive with no method,
                    // so only tagged calls are printed.
                    if (context.method() != null) {
                        System.out.println("listener: " + context.method() + " " + Arrays.toString(context.params()));
                    }
                })
                .build();

        for (String city : new String[]{"paris", "rome", "oslo", "lima"}) {
            cache.put(city, city.toUpperCase());
        }
        // With maxSize 3, the fourth put evicts the oldest key, so this prints 3 keys, paris =
        // null, lima = LIMA.
        System.out.println("after 4 puts with maxSize(3): " + cache.size() + " keys, paris = " + cache.get("paris")
                + ", lima = " + cache.get("lima"));

        cache.expire("rome", 100);
        // The sleep outlasts the 100 ms expiry, so get returns null and entrySet leaves rome out.
        Thread.sleep(200);
        System.out.println("rome after its 100 ms expiry: " + cache.get("rome") + ", left: " + cache.entrySet());

        try {
            cache.expire("oslo", -5);
        } catch (IllegalArgumentException e) {
            System.out.println("negative expiry refused: " + e.getMessage() + "; oslo = " + cache.get("oslo"));
        }

        // The cache's scheduled jobs run on non-daemon threads.
        System.exit(0);
    }

}
