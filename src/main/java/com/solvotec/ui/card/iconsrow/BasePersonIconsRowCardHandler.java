/*
 * Base handler for person icon-row cards, with empty play, see-more and profile callbacks for
 * subclasses to override.
 */
package com.solvotec.ui.card.iconsrow;

import com.solvotec.ui.card.people.PersonDataUi;
import com.solvotec.ui.core.card.BaseCardHandler;

public class BasePersonIconsRowCardHandler extends BaseCardHandler<PersonIconsRowCard> {

	public void onPlayClicked(PersonDataUi dataUi) {

	}

	public void onSeeMoreClicked() {

	}

	public void onProfileClicked(PersonDataUi personDataUi) {

	}
}
