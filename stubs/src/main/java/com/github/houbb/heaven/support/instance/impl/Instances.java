// Stand-in (stubs/) for the maker's heaven library, written from this project's calls alone.
package com.github.houbb.heaven.support.instance.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One shared instance per class.
 */
public final class Instances {

    private static final Map<Class<?>, Object> SINGLETONS = new ConcurrentHashMap<>();

    private Instances() {}

    /**
     * The instance of the class made by its no-argument constructor on the first call, the same one
     * on every later call.
     */
    public static <T> T singleton(final Class<T> tClass) {
        return tClass.cast(SINGLETONS.computeIfAbsent(tClass, key -> {
            try {
                return key.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Can't create instance of " + key, e);
            }
        }));
    }

}
