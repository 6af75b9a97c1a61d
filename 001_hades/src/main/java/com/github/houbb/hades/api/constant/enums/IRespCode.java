package com.github.houbb.hades.api.constant.enums;

/**
 * 响应码
 */
public interface IRespCode {

    /**
     * 响应码
     * @return 响应码
     */
    String code();

    /**
     * 响应信息
     * @return 响应信息
     */
    String message();

}
