/*
 * Defines an unchecked exception for the cache, so callers need not declare it. Each constructor
 * passes its arguments straight to RuntimeException, and one builds its message from a response
 * code.
 */
package com.github.houbb.hades.api.exception;

import com.github.houbb.hades.api.constant.enums.IRespCode;

/**
 * 缓存运行时异常
 */
public class HadesRuntimeException extends RuntimeException {

    /**
     * With no arguments, the message and the cause both stay null.
     */
    public HadesRuntimeException() {
    }

    /**
     * Message tells the code and its message, e.g. "010001: ...".
     */
    public HadesRuntimeException(IRespCode respCode) {
        super(respCode.code() + ": " + respCode.message());
    }

    public HadesRuntimeException(String message) {
        super(message);
    }

    public HadesRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public HadesRuntimeException(Throwable cause) {
        super(cause);
    }

    /**
     * Passing false for writableStackTrace skips capturing the stack trace.
     */
    public HadesRuntimeException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
