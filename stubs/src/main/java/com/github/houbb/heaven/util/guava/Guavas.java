// Stand-in (stubs/) for the maker's heaven library, written from this project's calls alone.
package com.github.houbb.heaven.util.guava;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Collection factories.
 */
public final class Guavas {

    private Guavas() {}

    public static <E> List<E> newArrayList() {
        return new ArrayList<>();
    }

    public static <E> List<E> newArrayList(final int initialCapacity) {
        return new ArrayList<>(initialCapacity);
    }

    public static <E> Set<E> newHashSet(final int expectedSize) {
        return new HashSet<>(expectedSize);
    }

}
