/*
 * A marker type that the continue scene passes to its handler when it registers.
 */
package com.solvotec.ui.singleplayer.fragment;

public interface ContinueSceneAdapter{

}
