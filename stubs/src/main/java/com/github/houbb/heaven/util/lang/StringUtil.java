// Stand-in (stubs/) for the maker's heaven library, written from this project's calls alone.
package com.github.houbb.heaven.util.lang;

/**
 * String helpers.
 */
public final class StringUtil {

    private StringUtil() {}

    public static boolean isEmpty(final String string) {
        return string == null || string.isEmpty();
    }

}
