// Stand-in (stubs/) for the maker's heaven library, written from this project's calls alone.
package com.github.houbb.heaven.util.util;

import java.util.Map;

/**
 * Map helpers.
 */
public final class MapUtil {

    private MapUtil() {}

    public static boolean isEmpty(final Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

}
