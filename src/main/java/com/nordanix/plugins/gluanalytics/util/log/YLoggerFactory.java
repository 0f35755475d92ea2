package com.nordanix.plugins.gluanalytics.util.log;

import java.util.logging.Logger;

/**
 * Creates {@link YLogger} instances.
 *
 * Use instead of {@link Logger#getLogger(String)}.
 */
public class YLoggerFactory {

    public static YLogger getLogger(final String name) {
        final Logger log = Logger.getLogger(name);
        return new YLogger(log);
    }

    /**
     * Uses the fully qualified class name, so it yields the same logger as getLogger(String) with
     * that name.
     */
    public static YLogger getLogger(final Class<?> diagnosticName) {
        return getLogger(diagnosticName.getName());
    }
}
