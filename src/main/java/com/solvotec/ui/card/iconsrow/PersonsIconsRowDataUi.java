/*
 * Holds the people shown by PersonIconsRowCard, plus optional header text and a flag that turns on
 * the card's see-all button.
 */
package com.solvotec.ui.card.iconsrow;

import com.solvotec.ui.card.people.PersonDataUi;

import java.util.List;

public class PersonsIconsRowDataUi {

    public final List<PersonDataUi> personDataUis;

    public String headerContent;

    public boolean seeAll;

    /**
     * Constructor.
     *
     * @param personDataUis        contains person data
     */
    public PersonsIconsRowDataUi(List<PersonDataUi> personDataUis) {
        this.personDataUis = personDataUis;
    }
}
