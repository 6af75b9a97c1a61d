// Stand-in (stubs/) for the maker's heaven library, written from this project's calls alone.
package com.github.houbb.heaven.util.lang;

/**
 * Null checks.
 */
public final class ObjectUtil {

    private ObjectUtil() {}

    public static boolean isNull(final Object object) {
        return object == null;
    }

    public static boolean isNotNull(final Object object) {
        return object != null;
    }

}
