package com.github.houbb.hades.api.core.serialize;

/**
 * 序列化接口
 */
public interface ISerialize {

    /**
     * 序列化
     * @param object 对象
     * @return 结果
     */
    String serialize(Object object);

    /**
     * 反序列化
     * @param string 字符串
     * @param tClass 类型
     * @param <T> 泛型
     * @return 结果
     */
    <T> T deserialize(String string, Class<T> tClass);

}
