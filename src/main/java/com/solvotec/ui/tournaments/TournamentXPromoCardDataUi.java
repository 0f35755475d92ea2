/*
 * Wraps the list of promotions that TournamentXPromoCard pages through and counts for its
 * indicator.
 */
package com.solvotec.ui.tournaments;

import java.util.List;

public class TournamentXPromoCardDataUi {
    List<TournamentXPromoDataUi> tournamentXPromoDataUi;

    public TournamentXPromoCardDataUi(final List<TournamentXPromoDataUi> tournamentXPromoDataUi) {
        this.tournamentXPromoDataUi = tournamentXPromoDataUi;
    }
}
