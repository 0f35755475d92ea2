/*
 * Pair of strings, an auth value and channel data, with no behavior.
 */
package app.events;

public class ChannelAuth {
    public String auth;
    public String channelData;
}
