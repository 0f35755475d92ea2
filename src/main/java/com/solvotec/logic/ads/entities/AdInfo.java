/*
 * Immutable description of one ad's content, with its category and inventory owner given as small
 * enums that each include UNKNOWN.
 */
package com.solvotec.logic.ads.entities;

public class AdInfo {

    public enum InventoryOwner {
        FLURRY,
        UNKNOWN
    }

    public enum AdCategory {
        APP_INSTALL,
        UNKNOWN
    }

    public final String id;
    public final String title;
    public final String body;
    public final String iconURL;
    public final String mainImageURL;
    public final String callToAction;
    public final AdCategory adCategory;
    public final InventoryOwner inventoryOwner;

    /**
     * Sets only the ID, category and owner. Title, body, both image URLs and the call to action
     * stay null.
     */
    public AdInfo(String id, AdCategory category, InventoryOwner inventoryOwner) {
        this(id, category, inventoryOwner,null,null,null,null,null);
    }

    /**
     * No argument is checked, so any field may end up null.
     */
    public AdInfo(String id, AdCategory adCategory, InventoryOwner inventoryOwner, String title, String body, String iconURL, String mainImageURL,
                  String callToAction) {
        this.id = id;
        this.adCategory = adCategory;
        this.inventoryOwner = inventoryOwner;
        this.title = title;
        this.body = body;
        this.iconURL = iconURL;
        this.mainImageURL = mainImageURL;
        this.callToAction = callToAction;
    }
}
