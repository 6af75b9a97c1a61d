// Stand-in (stubs/) for the maker's heaven library, written from this project's calls alone.
package com.github.houbb.heaven.support.handler;

/**
 * Turns a T into an R.
 */
public interface IHandler<T, R> {

    R handle(T t);

}
