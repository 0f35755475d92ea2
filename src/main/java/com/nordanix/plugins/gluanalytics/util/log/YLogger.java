/*
 * Wraps a java.util.logging Logger so that each call takes a text plus a flat key/value property
 * list. Each level method checks isLoggable first, so no JSON is built when the level is off. It
 * then formats the message and passes any Throwable found by findThrowable as the record's thrown
 * value. Both format and findThrowable read the list's pairs and then, through plistTail, one
 * optional trailing nested array of more pairs.
 */
package com.nordanix.plugins.gluanalytics.util.log;

import android.text.TextUtils;

import csdk.glucentralservices.util.Common;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Message formatting and logging for {@link Logger}.
 *
 * Messages are written as a JSON array of the text and an object built from
 * the key/value property list.
 */
public class YLogger {

    private final Logger log;

    public static YLogger create(final Class<?> diagnosticName) {
        return YLoggerFactory.getLogger(diagnosticName);
    }

    public YLogger(final Logger log) {
        this.log = log;
    }

    /**
     * Trace, debug, info, warn and error map to FINEST, FINE, INFO, WARNING and SEVERE
     * respectively.
     */
    public void t(final String text, final Object... plist) {
        if (isTraceEnabled()) {
            log.log(Level.FINEST, format(text, plist), findThrowable(plist));
        }
    }

    public void d(final String text, final Object... plist) {
        if (isDebugEnabled()) {
            log.log(Level.FINE, format(text, plist), findThrowable(plist));
        }
    }

    public void i(final String text, final Object... plist) {
        if (isInfoEnabled()) {
            log.log(Level.INFO, format(text, plist), findThrowable(plist));
        }
    }

    public void w(final String text, final Object... plist) {
        if (isWarnEnabled()) {
            log.log(Level.WARNING, format(text, plist), findThrowable(plist));
        }
    }

    public void e(final String text, final Object... plist) {
        if (isErrorEnabled()) {
            log.log(Level.SEVERE, format(text, plist), findThrowable(plist));
        }
    }

    public boolean isTraceEnabled() {
        return log.isLoggable(Level.FINEST);
    }

    public boolean isDebugEnabled() {
        return log.isLoggable(Level.FINE);
    }

    public boolean isInfoEnabled() {
        return log.isLoggable(Level.INFO);
    }

    public boolean isWarnEnabled() {
        return log.isLoggable(Level.WARNING);
    }

    public boolean isErrorEnabled() {
        return log.isLoggable(Level.SEVERE);
    }

    /**
     * Example: format("X", "n", "a", "k", null) drops the null-valued pair and returns
     * #evu["X",{"n":"a"}].
     */
    private static String format(final String text, final Object... plist) {
        try {
            final JSONStringer json = new JSONStringer()
                .array().value(text).object();
            // Top-level pairs are written first, then the tail's pairs, all into the same JSON
            // object.
            appendPlistToJson(json, plist);
            final Object[] tail = plistTail(plist);
            if (tail != null) {
                appendPlistToJson(json, tail);
            }
            json.endObject().endArray();
            return "#evu" + json.toString();
        } catch (final JSONException e) {
            throw Common.propagate(e);
        }
    }

    private static Throwable findThrowable(final Object... plist) {
        // The top-level list is searched before the tail, so its "e" entry wins over one nested in
        // the tail.
        final Throwable found = findThrowableNoTail(plist);

        if (found != null) {
            return found;
        }

        final Object[] tail = plistTail(plist);
        return tail != null ? findThrowableNoTail(tail) : null;
    }

    private static Throwable findThrowableNoTail(final Object... plist) {
        // Rounding down to an even count keeps an odd trailing element, possibly the nested tail,
        // from being read as a key.
        final int paired = plist.length - (plist.length % 2);

        for (int i = 0; i < paired; i+=2) {
            // Returns the value of the first "e" key that holds a Throwable; an "e" with any other
            // value is skipped and the search goes on.
            if (TextUtils.equals("e", (String) plist[i])) {
                final Object value = plist[i+1];

                if (value instanceof Throwable) {
                    return (Throwable) value;
                }
            }
        }

        return null;
    }

    /**
     * If the given property list contains an unpaired value at the end, it's assumed to be
     * an array of nested pairs.
     */
    private static Object[] plistTail(final Object[] plist) {
        final int length = plist.length;
        final int paired = length - (length % 2);

        // Example: ("a", 1, new Object[]{"b", 2}) has length 3 and paired 2, so plist[2] is an
        // array and is returned as the tail.
        if (paired < length) {
            final Object value = plist[paired];

            if (value instanceof Object[]) {
                return (Object[]) value;
            }
        }

        return null;
    }

    private static void appendPlistToJson(final JSONStringer json, final Object[] plist)
        throws JSONException {

        final int length = plist.length;
        final int paired = length - (length % 2);

        for (int i = 0; i < paired; i+=2) {
            final Object key = plist[i];
            final Object value = plist[i+1];
            // Pairs with a non-String key or a null value are left out of the JSON.
            if (key instanceof String && value != null) {
                json.key((String)key).value(value);
            }
        }
    }
}
