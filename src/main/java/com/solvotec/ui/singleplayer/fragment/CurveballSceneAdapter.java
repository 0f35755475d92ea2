package com.solvotec.ui.singlePlayer.fragment;

/**
 * Marker type passed to the handler on attach; declares no methods.
 */
public interface CurveballSceneAdapter {
}
