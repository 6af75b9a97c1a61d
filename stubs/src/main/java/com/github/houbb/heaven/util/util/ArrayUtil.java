// Stand-in (stubs/) for the maker's heaven library, written from this project's calls alone.
package com.github.houbb.heaven.util.util;

/**
 * Array helpers.
 */
public final class ArrayUtil {

    private ArrayUtil() {}

    public static boolean isEmpty(final Object[] array) {
        return array == null || array.length == 0;
    }

}
