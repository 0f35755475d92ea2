/*
 * Declares EnterTvAreaCardDataUi as an empty class with no fields or methods.
 */
package com.solvotec.ui.card.tv.entity;

public class EnterTvAreaCardDataUi {

}
