// Stand-in for the Glu ads SDK's reward (ad service, not served): the item and amount an ad grants.
package csdk.gluads;

public class Reward {
    public final String item;
    public final int amount;

    public Reward(String item, int amount) {
        this.item = item;
        this.amount = amount;
    }
}
