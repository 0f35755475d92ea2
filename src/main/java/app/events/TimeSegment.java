/*
 * Start and end of a time window, kept as strings.
 */
package app.events;

public class TimeSegment {
    public String start;
    public String end;
}
