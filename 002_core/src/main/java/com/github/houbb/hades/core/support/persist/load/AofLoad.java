/*
 * Replays one AOF line against the cache. The line is deserialized into a record holding a method
 * and its parameters, and the matching cache call is made with them. AbstractLoad feeds lines in
 * file order, so a later operation on a key overrides an earlier one.
 */
package com.github.houbb.hades.core.support.persist.load;

import com.github.houbb.hades.api.constant.enums.MethodEnum;
import com.github.houbb.hades.api.core.cache.ICache;
import com.github.houbb.hades.api.core.serialize.ISerialize;
import com.github.houbb.hades.core.model.persist.PersistAofBean;
import com.github.houbb.hades.core.support.serialize.DefaultSerialize;
import com.github.houbb.heaven.annotation.ThreadSafe;
import com.github.houbb.heaven.support.instance.impl.Instances;
import com.github.houbb.log.integration.core.Log;
import com.github.houbb.log.integration.core.LogFactory;

/**
 * 加载 AOF 日志到本地
 */
@ThreadSafe
public class AofLoad<V> extends AbstractLoad<V> {

    private static final Log LOG = LogFactory.getLog(AofLoad.class);

    @Override
    protected void handleLine(ICache<V> cache, String line) {
        // 获取序列化工具信息
        final ISerialize serialize = Instances.singleton(DefaultSerialize.class);
        final PersistAofBean lineBean = serialize.deserialize(line, PersistAofBean.class);
        final MethodEnum methodEnum = lineBean.method();

        final Object[] params = lineBean.params();
        // The first parameter is always taken as the key, so every record needs at least one
        // parameter.
        final String key = params[0].toString();

        switch (methodEnum) {
            case PUT:
                // For put, the second parameter is the value. The cast is unchecked, so a wrong
                // type shows up only when the value is later used.
                V value = (V) params[1];
                cache.put(key, value);
                break;
            case REMOVE:
                cache.remove(key);
                break;
            case EXPIRE:
                // The parameter must deserialize as a Long for this cast to succeed; any other
                // numeric type throws ClassCastException.
                final long expireTime = (long) params[1];
                cache.expire(key, expireTime);
                break;
            case EXPIRE_AT:
                final long expireAtTime = (long) params[1];
                cache.expireAt(key, expireAtTime);
                break;
            default:
                // Methods other than the four above are logged and skipped, and loading goes on.
                LOG.warn("[AOF 持久化] not support method: {}", methodEnum.code());
                break;
        }
    }

}
