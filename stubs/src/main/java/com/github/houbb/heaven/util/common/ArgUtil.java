// Stand-in (stubs/) for the maker's heaven library, written from this project's calls alone.
package com.github.houbb.heaven.util.common;

/**
 * Argument checks.
 */
public final class ArgUtil {

    private ArgUtil() {}

    /**
     * @throws IllegalArgumentException when the number is below zero
     */
    public static void notNegative(final long number, final String name) {
        if (number < 0) {
            throw new IllegalArgumentException(name + " must be >= 0, but is " + number);
        }
    }

}
