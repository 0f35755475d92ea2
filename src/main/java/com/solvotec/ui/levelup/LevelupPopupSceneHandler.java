/*
 * Level-up popup handler, typed to its view adapter; it is told of the close click along with the
 * pending box list.
 */
package com.solvotec.ui.levelup;

import app.events.MysteryBoxEntry;

import com.solvotec.ui.core.scene.BaseSceneHandler;

import java.util.ArrayList;

public interface LevelupPopupSceneHandler extends BaseSceneHandler<LevelupPopupSceneAdapter> {
    void onClosePopupClicked(ArrayList<MysteryBoxEntry> mysteryboxList);
}
