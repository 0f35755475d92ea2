/*
 * Implemented by the host activity; the scene calls it on attach and to crossfade.
 */
package com.solvotec.ui.singleplayer.endgame;

public interface SinglePlayerGameEndedTransition {
    void onAddGameEndedScene();
    void setCrossfade();
}
