/*
 * Converts objects to and from JSON text by handing each call to JsonBs; both persistence jobs use
 * its serialize side to make each bean into one file line.
 */
package com.github.houbb.hades.core.support.serialize;

import com.github.houbb.hades.api.core.serialize.ISerialize;
import com.github.houbb.heaven.annotation.ThreadSafe;
import com.github.houbb.json.bs.JsonBs;

/**
 * 默认序列化实现，基于 JSON
 */
@ThreadSafe
public class DefaultSerialize implements ISerialize {

    @Override
    public String serialize(Object object) {
        return JsonBs.serialize(object);
    }

    @Override
    public <T> T deserialize(String string, Class<T> tClass) {
        return JsonBs.deserialize(string, tClass);
    }

}
