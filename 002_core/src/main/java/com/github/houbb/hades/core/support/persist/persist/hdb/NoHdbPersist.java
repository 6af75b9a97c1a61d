/*
 * Fulfils IHdbPersist without scheduling or writing anything, so selecting it turns snapshot
 * persistence off; it holds no state.
 */
package com.github.houbb.hades.core.support.persist.persist.hdb;

import com.github.houbb.hades.api.context.persist.IHdbPersistContext;
import com.github.houbb.hades.api.core.persist.IHdbPersist;
import com.github.houbb.heaven.annotation.ThreadSafe;

/**
 * 不进行持久化操作
 */
@ThreadSafe
public class NoHdbPersist implements IHdbPersist {

    @Override
    public void persist(IHdbPersistContext context) {
        // do nothing
    }

}
