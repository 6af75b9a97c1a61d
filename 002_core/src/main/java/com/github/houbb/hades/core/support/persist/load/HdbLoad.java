/*
 * Loads one snapshot line per call. Each line is deserialized into a record with a key, a value
 * and an optional absolute expire time, and the entry is put into the cache unless it has already
 * expired.
 */
package com.github.houbb.hades.core.support.persist.load;

import com.github.houbb.hades.api.core.cache.ICache;
import com.github.houbb.hades.api.core.serialize.ISerialize;
import com.github.houbb.hades.core.model.persist.PersistHdbBean;
import com.github.houbb.hades.core.support.serialize.DefaultSerialize;
import com.github.houbb.heaven.annotation.ThreadSafe;
import com.github.houbb.heaven.support.instance.impl.Instances;
import com.github.houbb.heaven.util.lang.ObjectUtil;
import com.github.houbb.log.integration.core.Log;
import com.github.houbb.log.integration.core.LogFactory;

/**
 * 加载 hades jvm 持久化内存库到 JVM
 */
@ThreadSafe
public class HdbLoad<V> extends AbstractLoad<V>{

    private static final Log LOG = LogFactory.getLog(HdbLoad.class);

    @Override
    protected void handleLine(ICache<V> cache, String line) {
        // 获取序列化工具信息
        final ISerialize serialize = Instances.singleton(DefaultSerialize.class);
        final PersistHdbBean<V> lineBean = serialize.deserialize(line, PersistHdbBean.class);

        Long expireTime = lineBean.expireTime();
        String key = lineBean.key();
        long currentTimeMills = System.currentTimeMillis();
        // 已过期，无需加载
        if(ObjectUtil.isNotNull(expireTime)
                && expireTime <= currentTimeMills) {
            // Example: an expire time of 1000 with the clock at 1500 skips the entry, and equal
            // times also count as expired. A null expire time means the entry never expires.
            return;
        }

        cache.put(key, lineBean.value());

        if(ObjectUtil.isNotNull(expireTime)) {
            // The expiry is set after put, as an absolute time, so the restored entry keeps its
            // original deadline.
            cache.expireAt(key, expireTime);
        }
    }

}
