/*
 * Header text, see-all button visibility, and a tag handed back on click.
 */
package com.solvotec.ui.card.gamehistory.entity;

public class HeaderDataUi {
    public String headerContent;
    public boolean seeAllVisible;
    public Object tag;
}
