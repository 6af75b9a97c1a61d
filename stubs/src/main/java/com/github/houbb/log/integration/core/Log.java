// Stand-in (stubs/) for the maker's log-integration library, written from this project's calls alone.
package com.github.houbb.log.integration.core;

import org.slf4j.Logger;

/**
 * Hands each call on to an SLF4J logger; messages take {} placeholders, and a trailing exception is logged with its stack trace.
 */
public final class Log {

    private final Logger logger;

    Log(Logger logger) {
        this.logger = logger;
    }

    public void debug(String format, Object... args) {
        logger.debug(format, args);
    }

    public void info(String format, Object... args) {
        logger.info(format, args);
    }

    public void warn(String format, Object... args) {
        logger.warn(format, args);
    }

    public void error(String format, Object... args) {
        logger.error(format, args);
    }

}
