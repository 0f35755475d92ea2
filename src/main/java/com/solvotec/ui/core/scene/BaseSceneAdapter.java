/*
 * Declares one callback that turns a scene's debug mode on or off.
 */
package com.solvotec.ui.core.scene;

public interface BaseSceneAdapter {
    void debugMode(boolean enabled);
}
