/*
 * Match data for submission: who surrendered, any network error, the participants, the
 * per-question rounds, an async flag and a client clock string. The nested Builder gathers these
 * step by step, mainly through addPlayerRound, which files each player's answer under its round
 * and records that player as a participant. create then passes the gathered values to the
 * constructor.
 */
package com.solvotec.entities.game;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MatchData {

    public String surrenderedId;
    public Boolean networkError;
    public Collection<String> participants;
    public List<Round> rounds;
    public Boolean async;
    public String clientClock;


    public MatchData() {

    }

    public MatchData(String surrenderedId, Boolean networkError, Collection<String> participants,
                     List<Round> rounds, Boolean async, String clientClock) {
        this.surrenderedId = surrenderedId;
        this.networkError = networkError;
        this.participants = participants;
        this.rounds = rounds;
        this.async = async;
        this.clientClock = clientClock;
    }

    public static class Builder {
        private String surrenderedId;
        private Boolean networkError;
        /**
         * A set, so adding the same participant twice keeps one entry.
         */
        private Set<String> participants = new HashSet<String>();
        private List<Round> rounds = new ArrayList<Round>();
        /**
         * Defaults to false, while networkError stays null unless set.
         */
        private Boolean async = false;
        private String clientClock;
        /**
         * Shared by every Builder. The pattern "Hmm" gives the hour without padding and two-digit
         * minutes in the default time zone, so 9:05 becomes "905" and 14:30 becomes "1430".
         */
        private static final SimpleDateFormat CLOCK_FORMAT = new SimpleDateFormat("Hmm");

        public Builder() {
        }

        public Builder setSurrenderedId(String playerId) {
            this.surrenderedId = playerId;
            return this;
        }

        public Builder setNetworkError(Boolean networkError) {
            this.networkError = networkError;
            return this;
        }

        public Builder addParticipant(String participant) {
            participants.add(participant);
            return this;
        }

        /**
         * Replaces the list that addPlayerRound later adds to, so the list passed in must support
         * add.
         */
        public Builder setRounds(List<Round> rounds) {
            this.rounds = rounds;
            return this;
        }

        public Builder setAsync(Boolean isAsync) {
            this.async = isAsync;
            return this;
        }

        public Builder setClientClock(String clientClock) {
            this.clientClock = clientClock;
            return this;
        }

        public Builder setClientClock(Date clientClock) {
            if (clientClock == null) {
                // The cast selects the String overload, because a bare null would match both
                // overloads.
                return setClientClock((String)null);
            }
            return setClientClock(Builder.CLOCK_FORMAT.format(clientClock));
        }

        public Builder addPlayerRound(int roundNumber, String questionId, String playerId,
                                      PlayerAnswer playerAnswer) {

            // Rounds are numbered from 1, so round 1 maps to index 0. Rounds must arrive in order:
            // with two rounds stored, round 4 calls add at index 3 and throws
            // IndexOutOfBoundsException, and round 0 calls get(-1), which also throws.
            int index = roundNumber - 1;
            Round r = null;
            if (rounds.size() > index) {
                r = rounds.get(index);
            }

            if (r == null) {
                r = new Round(questionId, new HashMap<String, PlayerAnswer>());
                rounds.add(index, r);
            }

            // A second answer from the same player in the same round replaces the first.
            r.answers.put(playerId, playerAnswer);
            return addParticipant(playerId);
        }

        /**
         * Passes the builder's own set and list rather than copies, so later builder calls also
         * change a MatchData that was already created.
         */
        public MatchData create() {
            return new MatchData(surrenderedId, networkError, participants, rounds, async, clientClock);
        }
    }

}
