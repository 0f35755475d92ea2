/*
 * Names three laurel tiers, each printing as its short label, such as "Gold".
 */
package app.events;

public enum LaurelTier {
    LaurelGold("Gold"),
    LaurelSilver("Silver"),
    LaurelBronze("Bronze");
    private final String id;

    private LaurelTier(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
