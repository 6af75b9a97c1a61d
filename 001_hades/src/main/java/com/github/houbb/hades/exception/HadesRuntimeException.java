package com.github.houbb.hades.exception;

/**
 * 缓存运行时异常
 */
public class HadesRuntimeException extends RuntimeException {

    public HadesRuntimeException() {
    }

    public HadesRuntimeException(String message) {
        super(message);
    }

    public HadesRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Message becomes cause.toString(), or null for a null cause.
     */
    public HadesRuntimeException(Throwable cause) {
        super(cause);
    }

    /**
     * False writableStackTrace skips stack capture; false enableSuppression ignores added
     * suppressed exceptions.
     */
    public HadesRuntimeException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
