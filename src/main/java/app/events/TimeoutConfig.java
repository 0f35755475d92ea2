/*
 * Immutable set of four network timeouts, each a length with its own unit, plus a shared DEFAULT
 * instance.
 */
package app.events;

import java.util.concurrent.TimeUnit;

public class TimeoutConfig {
    /**
     * Defaults in argument order: connect 5 s, read 10 s, write 5 s, call 10 s.
     */
    public static final TimeoutConfig DEFAULT = new TimeoutConfig(
            5, TimeUnit.SECONDS,
            10, TimeUnit.SECONDS,
            5, TimeUnit.SECONDS,
            10, TimeUnit.SECONDS);
    public final long connectTimeout;
    public final TimeUnit connectTimeoutUnit;
    public final long readTimeout;
    public final TimeUnit readTimeoutUnit;
    public final long writeTimeout;
    public final TimeUnit writeTimeoutUnit;
    public final long callTimeout;
    public final TimeUnit callTimeoutUnit;

    /**
     * Arguments come in pairs of value then unit, in the order connect, read, write, call; the
     * values are stored without checks.
     */
    public TimeoutConfig(long connectTimeout, TimeUnit connectTimeoutUnit,
                         long readTimeout, TimeUnit readTimeoutUnit,
                         long writeTimeout, TimeUnit writeTimeoutUnit,
                         long callTimeout, TimeUnit callTimeoutUnit) {
        this.connectTimeout = connectTimeout;
        this.connectTimeoutUnit = connectTimeoutUnit;

        this.readTimeout = readTimeout;
        this.readTimeoutUnit = readTimeoutUnit;

        this.writeTimeout = writeTimeout;
        this.writeTimeoutUnit = writeTimeoutUnit;

        this.callTimeout = callTimeout;
        this.callTimeoutUnit = callTimeoutUnit;
    }
}
