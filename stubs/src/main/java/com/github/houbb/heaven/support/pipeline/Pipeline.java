// Stand-in (stubs/) for the maker's heaven library, written from this project's calls alone.
package com.github.houbb.heaven.support.pipeline;

import java.util.List;

/**
 * An ordered list that a subclass fills.
 */
public interface Pipeline<T> {

    /**
     * Puts the element after those already added.
     */
    Pipeline<T> addLast(T t);

    /**
     * The elements in the order they were added.
     */
    List<T> list();

}
