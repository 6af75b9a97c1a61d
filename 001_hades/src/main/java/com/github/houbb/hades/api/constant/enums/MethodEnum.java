/*
 * Tags the four cache calls a proxy can name; each code must equal the Java method name it stands
 * for.
 */
package com.github.houbb.hades.api.constant.enums;

/**
 * 缓存方法枚举，code 为方法名
 */
public enum MethodEnum {
    PUT("put"),
    REMOVE("remove"),
    EXPIRE("expire"),
    EXPIRE_AT("expireAt"),
    ;

    private final String code;

    MethodEnum(String code) {
        this.code = code;
    }

    public String code() {
        return code;
    }

}
