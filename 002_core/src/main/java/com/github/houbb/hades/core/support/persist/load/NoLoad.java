/*
 * Loader that ignores its context and returns at once, leaving the cache untouched.
 */
package com.github.houbb.hades.core.support.persist.load;

import com.github.houbb.hades.api.context.persist.ILoadContext;
import com.github.houbb.hades.api.core.persist.ILoad;
import com.github.houbb.heaven.annotation.ThreadSafe;

/**
 * 不做任何处理的加载器
 */
@ThreadSafe
public class NoLoad implements ILoad {

    @Override
    public void load(ILoadContext context) {
        // nothing
    }

}
