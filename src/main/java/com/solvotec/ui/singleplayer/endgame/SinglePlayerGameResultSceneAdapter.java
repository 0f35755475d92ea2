/*
 * Callbacks through which the end-game scene receives XP level data, score-breakdown strings and
 * buff XP; SinglePlayerGameResultScene implements them.
 */
package com.solvotec.ui.singleplayer.endgame;

import java.util.Map;

public interface SinglePlayerGameResultSceneAdapter {
    void setXPLevelWheelData(int level, int levelStartXp, int nextLevelStartXp, int totalXp, Map<Integer, Integer> levelXPValues);
    void animateResultViews(String standardScore, String wildcardBonus, String highScoreBonus, String powerUpBonus, String totalBonus);
    void animateBuffXp(int buffUsed, int buffXpEarned);

}
