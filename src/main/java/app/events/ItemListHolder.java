/*
 * Wraps a list of MysteryBoxEntry. getItems returns the same list instance, so changes made
 * through it show here.
 */
package app.events;

import java.util.ArrayList;

public class ItemListHolder {
    private ArrayList<MysteryBoxEntry> items;

    public ItemListHolder(ArrayList<MysteryBoxEntry> items) {
        this.items = items;
    }

    public ArrayList<MysteryBoxEntry> getItems() {
        return items;
    }
}
