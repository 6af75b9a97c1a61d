// Stand-in (stubs/) for the maker's log-integration library, written from this project's calls alone.
package com.github.houbb.log.integration.core;

import org.slf4j.LoggerFactory;

/**
 * A Log over the SLF4J logger of a class.
 */
public final class LogFactory {

    private LogFactory() {}

    public static Log getLog(Class<?> clazz) {
        return new Log(LoggerFactory.getLogger(clazz));
    }

}
