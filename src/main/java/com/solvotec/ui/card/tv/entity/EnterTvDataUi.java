/*
 * Holds no data: the class has no fields, and its only constructor takes no arguments and does
 * nothing.
 */
package com.solvotec.ui.card.tv.entity;

public class EnterTvDataUi {
    public EnterTvDataUi(){

    }
}
