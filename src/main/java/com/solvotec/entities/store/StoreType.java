/*
 * Two store layouts; with no @SerializedName, Gson uses the constant names.
 */
package com.solvotec.entities.store;

public enum StoreType {
    STORE_TAB,
    STORE_POPUP
}
