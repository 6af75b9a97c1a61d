// Stand-in (stubs/) for the maker's heaven library, written from this project's calls alone.
package com.github.houbb.heaven.support.pipeline.impl;

import com.github.houbb.heaven.support.pipeline.Pipeline;

import java.util.ArrayList;
import java.util.List;

/**
 * A pipeline kept in an array list.
 */
public class DefaultPipeline<T> implements Pipeline<T> {

    private final List<T> list = new ArrayList<>();

    @Override
    public Pipeline<T> addLast(T t) {
        list.add(t);
        return this;
    }

    @Override
    public List<T> list() {
        return list;
    }

}
