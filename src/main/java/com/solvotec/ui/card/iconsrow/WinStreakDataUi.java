/*
 * Plain holder of two public int counters, winStreakCount and requiredWins, with no logic.
 */
package com.solvotec.ui.card.iconsrow;

public class WinStreakDataUi {

    public int winStreakCount;

    public int requiredWins;
}
