/*
 * Response codes for the cache, each pairing a six-digit code string with a message. The first two
 * digits group them: 00 system operations, 01 memory eviction, 02 parameter checks and 03 persist
 * files.
 */
package com.github.houbb.hades.core.constant.enums;

import com.github.houbb.hades.api.constant.enums.IRespCode;

/**
 * 系统响应码
 *
 */
public enum HadesCodeEnum implements IRespCode {
    SYS_NOT_SUPPORT_OPERATE_ERR("000001", "系统不支持操作类型"),
    MEMORY_EVICT_CONDITION("010001", "内存触发驱除条件（内存不足）"),
    PARAM_CHECK_ERR("020001", "参数校验不合法"),
    PERSIST_FILE_NOT_EXISTS("030001", "持久化文件不存在"),
    PERSIST_FILE_HEAD_NOT_EXISTS("030002", "持久化文件头不存在"),
    PERSIST_FILE_HEAD_ERR("030003", "持久化文件头错误"),
    /**
     * The lone semicolon ends the constant list so that fields and methods can follow.
     */
    ;

    /**
     * 响应码
     */
    private final String code;
    /**
     * 响应信息
     */
    private final String message;


    HadesCodeEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String code() {
        return code;
    }

    public String message() {
        return message;
    }

}
