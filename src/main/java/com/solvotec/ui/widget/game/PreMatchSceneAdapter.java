/*
 * Lets a scene animate its views away and return how long that takes.
 */
package com.solvotec.ui.widget.game;

public interface PreMatchSceneAdapter {
    long animateHidingOfViews();
}
