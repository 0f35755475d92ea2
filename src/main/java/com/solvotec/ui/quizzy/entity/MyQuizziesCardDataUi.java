/*
 * Holds a list of quizzy slot data and a flag for whether the inventory may be shown, both in
 * final fields.
 */
package com.solvotec.ui.quizzy.entity;

import java.util.ArrayList;

public class MyQuizziesCardDataUi {
    public final ArrayList<QuizzySlotDataUi> quizzies;
    public final boolean canShowInventory;

    public MyQuizziesCardDataUi(ArrayList<QuizzySlotDataUi> quizzies, boolean canShowInventory) {
        this.quizzies = quizzies;
        this.canShowInventory = canShowInventory;
    }
}
