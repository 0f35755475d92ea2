/*
 * Gson model whose int field defaults to 0 when active_friends_widget is absent.
 */
package com.solvotec.logic.pengine;

import com.google.gson.annotations.SerializedName;

public class HomePageConfig {
    @SerializedName("active_friends_widget")
    public int active_friends_widget;

    public HomePageConfig() {
    }
}
