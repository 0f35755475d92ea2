/*
 * Carries nullable from and to ids plus an ascending flag; no field has a getter.
 */
package app.events;

public class BoundsHolder {
    private Long fromId, toId;
    private boolean ascending;

    public BoundsHolder(Long fromId, Long toId, boolean ascending) {
        this.fromId = fromId;
        this.toId = toId;
        this.ascending = ascending;
    }
}
