/*
 * Declares an empty marker type with no methods.
 */
package com.solvotec.ui.singleplayer.fragment;

public interface MilestoneSceneAdapter {
}
