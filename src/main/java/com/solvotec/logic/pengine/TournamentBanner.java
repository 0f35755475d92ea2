/*
 * Holds one boxed flag for whether to show the tournament banner; the getter returns null until
 * the setter is called, and toString prints the flag.
 */
package com.solvotec.logic.pengine;

/**
 * tournament banner bean
 */

public class TournamentBanner {
        private Boolean showTournamentBanner;

        public Boolean getShowTournamentBanner ()
        {
            return showTournamentBanner;
        }

        public void setShowTournamentBanner (Boolean showTournamentBanner)
        {
            this.showTournamentBanner = showTournamentBanner;
        }

        public String toString()
        {
            return "Class TournamentBanner [showTournamentBanner = "+showTournamentBanner+"]";
        }
    }
