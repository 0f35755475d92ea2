/*
 * Builds the event names and property lists for recurring log events and sends them through
 * YLogger at a fixed level for each event. Warning and error helpers add the Throwable under key
 * "e", so YLogger attaches it as the record's thrown value. concatArrays joins the fixed pairs
 * with the caller's pairs.
 */
package com.nordanix.plugins.gluanalytics.util.log;

public class YLoggers {
    /**
     * In a fresh Throwable's stack trace, index 0 is method() itself and index 1 is the method
     * that called it.
     */
    private static final int CALLER_INDEX = 1;

    public static void sdkVersion(final YLogger logger, final String name, final String version) {
        logger.i("SDK.VERSION",
                "n", name,
                "v", version);
    }

    public static void sdkConfiguration(final YLogger logger, final String name, final Object... plist) {
        logger.i("CONFIG.SDK." + name, plist);
    }

    public static void componentConfiguration(final YLogger logger, final String name, final Object... plist) {
        logger.i("CONFIG.COMPONENT." + name, plist);
    }

    public static void sdkConfigurationError(final YLogger logger, final String name, final Object... plist) {
        logger.i("CONFIG.SDK." + name, plist);
    }

    public static void componentConfigurationError(final YLogger logger, final String name, final Object... plist) {
        logger.e("CONFIG.COMPONENT." + name, plist);
    }

    public static void ctor(final YLogger logger, final Object... plist) {
        // The list has four elements, an even length, so the caller's array becomes the value of
        // the "args" pair rather than a nested tail.
        logger.t("TRACE.METHOD.INVOKE", "n", "#ctor", "args", plist);
    }

    public static void method(final YLogger logger, final Object... plist) {
        // The stack walk is done only when trace is on, since capturing a stack trace is costly.
        if (logger.isTraceEnabled()) {
            final StackTraceElement[] elements = new Throwable().getStackTrace();

            if (elements.length > CALLER_INDEX) {
                logger.t("TRACE.METHOD.INVOKE",
                        "n", elements[CALLER_INDEX].getMethodName(),
                        "args", plist);
            }
        }
    }

    public static void warn(final YLogger logger, final Throwable e, final String prefix, final Object... plist) {
        logger.w(prefix + ".ERROR", concatArrays(plist, new Object[] { "e", e }));
    }

    public static void error(final YLogger logger, final Throwable e, final String prefix, final Object... plist) {
        logger.e(prefix + ".ERROR", concatArrays(plist, new Object[] { "e", e }));
    }

    public static void beginAsync(final YLogger logger, final String n, final Object... plist) {
        logger.d("ASYNC.BEGIN", concatArrays(new Object[] { "n", n }, plist));
    }

    public static void endAsync(final YLogger logger, final String n, final Object... plist) {
        logger.d("ASYNC.END", concatArrays(new Object[] { "n", n }, plist));
    }

    public static void failAsync(final YLogger logger, final Throwable e, final String n, final Object... plist) {
        logger.w("ASYNC.ERROR",
                concatArrays(new Object[] { "n", n }, concatArrays(plist, new Object[] { "e", e })));
    }

    private static Object[] concatArrays(final Object[] left, final Object[] right) {
        // When one side is null or empty, the other array itself is returned rather than a copy.
        if (right == null || right.length == 0) {
            return left;
        } else if (left == null || left.length == 0) {
            return right;
        } else {
            final Object[] result = new Object[left.length + right.length];

            System.arraycopy(left, 0, result, 0, left.length);
            System.arraycopy(right, 0, result, left.length, right.length);

            return result;
        }
    }

}
