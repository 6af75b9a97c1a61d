package com.github.houbb.hades.core.model.map;

import java.util.AbstractMap;

/**
 * 默认的 map entry，equals/hashCode 与 Map.Entry 约定一致
 */
public class DefaultMapEntry<K, V> extends AbstractMap.SimpleEntry<K, V> {

    public DefaultMapEntry(K key, V value) {
        super(key, value);
    }

}
