/*
 * Carries nullable min and max ids plus a reverse flag; no field has a getter.
 */
package app.events;

public class OffsetRangeHolder {
    private Long minId, maxId;
    private boolean reverse;

    public OffsetRangeHolder(Long minId, Long maxId, boolean reverse) {
        this.minId = minId;
        this.maxId = maxId;
        this.reverse = reverse;
    }
}
