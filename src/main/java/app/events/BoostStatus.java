/*
 * Plain data holder for a boost's multiplier, time segments, remaining time and active flag.
 */
package app.events;

import java.util.List;

public class BoostStatus {

    public List<TimeSegment> segments;
    public float multiplier;
    public String origin;
    public long duration;
    public int secondsRemaining;
    public boolean active;
    public String slug;
}
