/*
 * Tournament match record held as plain data, plus a builder that assembles it step by step. The
 * builder collects participants in a set, so repeated ids collapse. It grows the rounds list
 * through addPlayerRound, which also registers each answering player. create hands the builder's
 * own collections to the constructor rather than copies, so later builder calls still change a
 * created match.
 */
package app.events;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TournamentMatch {
    public String surrenderedId;
    public Boolean networkError;
    public Collection<String> participants;
    public List<Round> rounds;
    public Boolean async;
    public String clientClock;

    public String tournamentId;
    public String bucketIndex;
    public String fee;
    public int rewardPayout;
    public Boolean winner;

    public String tournamentType;
    public String tickets;


    public TournamentMatch() {
    }

    public TournamentMatch(String surrenderedId, Boolean networkError, Collection<String> participants, List<Round> rounds, Boolean async, String clientClock, String tournamentId, String bucketIndex, String fee, int rewardPayout, Boolean winner, String tournamentType, String tickets) {

        // Stores every argument as given, collections included, with no validation or copying.
        this.surrenderedId = surrenderedId;
        this.networkError = networkError;
        this.participants = participants;
        this.rounds = rounds;
        this.async = async;
        this.clientClock = clientClock;

        this.tournamentId = tournamentId;
        this.bucketIndex = bucketIndex;
        this.fee = fee;
        this.rewardPayout = rewardPayout;
        this.winner = winner;

        this.tournamentType = tournamentType;
        this.tickets = tickets;
    }

    public static class TournamentMatchBuilder {

        /**
         * Pattern of hour without padding followed by two-digit minutes, so 09:05 formats as 905
         * and 14:30 as 1430. This static instance is shared by every builder.
         */
        private static final SimpleDateFormat CLOCK_FORMAT = new SimpleDateFormat("Hmm");
        private String surrenderedId;
        private Boolean networkError;
        /**
         * A set, so adding the same player id twice keeps one entry.
         */
        private Set<String> participants = new HashSet<String>();
        private List<Round> rounds = new ArrayList<Round>();
        /**
         * Defaults to false rather than null; the other Boolean fields stay null unless set.
         */
        private Boolean async = false;
        private String clientClock;
        private String tournamentId;
        private String bucketIndex;
        private String fee;
        private int rewardPayout;
        private Boolean winner;
        public String tournamentType;
        public String tickets;


        public TournamentMatchBuilder setSurrenderedId(String surrenderedId) {
            this.surrenderedId = surrenderedId;
            return this;
        }

        public TournamentMatchBuilder setNetworkError(Boolean networkError) {
            this.networkError = networkError;
            return this;
        }

        public TournamentMatchBuilder setWinner(Boolean winner) {
            this.winner = winner;
            return this;
        }

        public TournamentMatchBuilder addParticipant(String playerId) {
            this.participants.add(playerId);
            return this;
        }

        /**
         * Replaces the list wholesale; the given list must support add by index if addPlayerRound
         * is called afterwards.
         */
        public TournamentMatchBuilder setRounds(List<Round> rounds) {
            this.rounds = rounds;
            return this;
        }

        public TournamentMatchBuilder setAsync(Boolean async) {
            this.async = async;
            return this;
        }

        public TournamentMatchBuilder setClientClock(String clientClock) {
            this.clientClock = clientClock;
            return this;
        }

        public TournamentMatchBuilder setTournamentId(String tournamentId) {
            this.tournamentId = tournamentId;
            return this;
        }


        public TournamentMatchBuilder setBucketIndex(String bucketIndex) {
            this.bucketIndex = bucketIndex;
            return this;
        }


        public TournamentMatchBuilder setEntryFee(String fee) {
            this.fee = fee;
            return this;
        }

        public TournamentMatchBuilder setRewardPayout(int rewardPayout) {
            this.rewardPayout = rewardPayout;
            return this;
        }

        /**
         * Formats the date into the compact clock string, and null clears the clock. The String
         * cast selects the other overload so this method does not call itself.
         */
        public TournamentMatchBuilder setClientClock(Date clientClock) {
            return clientClock == null
                    ? setClientClock((String) null)
                    : setClientClock(CLOCK_FORMAT.format(clientClock));
        }

        /**
         * Unlike most setters here, this returns void, so it cannot be chained.
         */
        public void setTournamentType(String singlePlayer) {
            this.tournamentType = singlePlayer;
        }

        public void setTickets(String tickets) {
            this.tickets = tickets;
        }

        /**
         * round is 1-based and must be at least 1 and at most one past the current count. An
         * existing round at that index is reused and keeps its question id; otherwise a new round
         * is inserted. For example, with an empty list, round 1 inserts at index 0; calling round
         * 3 next throws IndexOutOfBoundsException, because index 2 exceeds size 1, and round 0
         * fails on get(-1).
         */
        public TournamentMatchBuilder addPlayerRound(int round, String questionId, String playerId, PlayerAnswer answer) {
            round = round -1;
            Round roundItem = rounds.size() > round ? rounds.get(round) : null;
            if (roundItem == null) {
                roundItem = new Round(questionId, new HashMap<String, PlayerAnswer>());
                rounds.add(round, roundItem);
            }

            // A later answer from the same player in the same round replaces the earlier one, and
            // the player is registered as a participant.
            roundItem.answers.put(playerId, answer);
            this.addParticipant(playerId);

            return this;
        }

        /**
         * Fields never set arrive as null, except async false, rewardPayout 0, and the empty
         * participants set and rounds list.
         */
        public TournamentMatch create() {
            return new TournamentMatch(this.surrenderedId, this.networkError, this.participants, this.rounds, this.async, this.clientClock, this.tournamentId, this.bucketIndex, this.fee, this.rewardPayout, this.winner, this.tournamentType, this.tickets);
        }


    }
}
