// Stand-in (stubs/) for the maker's heaven library, written from this project's calls alone.
package com.github.houbb.heaven.util.util;

import com.github.houbb.heaven.support.handler.IHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Collection helpers.
 */
public final class CollectionUtil {

    private CollectionUtil() {}

    public static boolean isEmpty(final Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(final Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * Each element handed through the handler, in iteration order.
     */
    public static <T, R> List<R> toList(final Collection<T> collection, final IHandler<? super T, R> handler) {
        List<R> result = new ArrayList<>(collection.size());
        for (T t : collection) {
            result.add(handler.handle(t));
        }
        return result;
    }

}
