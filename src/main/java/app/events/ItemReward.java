/*
 * Reward entry made of an icon, a highlight flag and an amount. The constructor overwrites the
 * field defaults, so passing null leaves icon null.
 */
package app.events;

public class ItemReward {
    public String icon = "";
    public boolean highlight = false;
    public int reward;

    public ItemReward(String icon, boolean highlight, int reward) {
        this.icon = icon;
        this.highlight = highlight;
        this.reward = reward;
    }
}
