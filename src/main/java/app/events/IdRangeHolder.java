/*
 * Carries nullable start and end ids and an active flag; no field has a getter.
 */
package app.events;

public class IdRangeHolder {
    private Long start, end;
    private boolean active;

    public IdRangeHolder(Long start, Long end, boolean active) {
        this.start = start;
        this.end = end;
        this.active = active;
    }
}
