/*
 * Empty marker type the curveball scene hands its handler on attach.
 */
package com.solvotec.ui.singleplayer.fragment;

public interface CurveballSceneAdapter {
}
