/*
 * Fulfils IAofPersist without scheduling or writing anything, so selecting it turns append-only
 * persistence off; it holds no state.
 */
package com.github.houbb.hades.core.support.persist.persist.aof;

import com.github.houbb.hades.api.context.persist.IAofPersistContext;
import com.github.houbb.hades.api.core.persist.IAofPersist;
import com.github.houbb.heaven.annotation.ThreadSafe;

/**
 * 不进行持久化操作
 */
@ThreadSafe
public class NoAofPersist implements IAofPersist {

    @Override
    public void persist(IAofPersistContext context) {
        // do nothing
    }

}
