/*
 * Body for creating a matchup, sent by createMatchup and createQuickPlay and assembled through the
 * nested Builder, because the constructor is private. Each setter stores one value and returns the
 * builder for chaining. build copies the current values into a new request, so any field that was
 * never set stays null. Tournament, bucket, fee, payout and ticket values travel as strings, while
 * notify, rematch and chargeEnergy use boxed types so they too can be left null.
 */
package com.solvotec.service.model.game.api.requests;

@SuppressWarnings("UnusedDeclaration")
public class MatchupRequest {
    public String topicSlug;
    public String socketId;
    public String opponentId;
    public Boolean notify;
    public Boolean rematch;
    public String sessionId;
    public String tournamentId;
    public String bucketIndex;
    public String fee;
    public String rewardsPayout;
    public String tournamentType;
    public String tickets;
    public Integer chargeEnergy;

    /**
     * The parameter order differs from the field order, with sessionId third and opponentId
     * fourth, and most parameters are Strings, so swapped arguments still compile; keep build in
     * step when adding a field.
     */
    private MatchupRequest(String topicSlug,
                           String socketId,
                           String sessionId,
                           String opponentId,
                           Boolean notify,
                           Boolean rematch,
                           String tournamentId,
                           String bucketIndex,
                           String fee,
                           String rewardsPayout,
                           String tournamentType,
                           String tickets,
                           Integer chargeEnergy) {
        this.topicSlug = topicSlug;
        this.socketId = socketId;
        this.opponentId = opponentId;
        this.notify = notify;
        this.rematch = rematch;
        this.sessionId = sessionId;
        this.tournamentId = tournamentId;
        this.bucketIndex = bucketIndex;
        this.fee = fee;
        this.rewardsPayout = rewardsPayout;
        this.tournamentType = tournamentType;
        this.tickets = tickets;
        this.chargeEnergy = chargeEnergy;
    }

    /**
     * A builder can be reused: each build call takes a snapshot, so setter calls made afterwards
     * leave requests that were already built unchanged.
     */
    public static class Builder {

        private String topicSlug;
        private String socketId;
        private String sessionId;
        private String opponentId;
        private Boolean notify;
        private Boolean rematch;
        private String tournamentId;
        private String bucketIndex;
        private String fee;
        private String rewardsPayout;
        private String tournamentType;
        private String tickets;
        private Integer chargeEnergy;

        public Builder setTopicSlug(String topicSlug) {
            this.topicSlug = topicSlug;
            return this;
        }

        public Builder setSocketId(String socketId) {
            this.socketId = socketId;
            return this;
        }

        public Builder setOpponentId(String opponentId) {
            this.opponentId = opponentId;
            return this;
        }

        public Builder setNotify(Boolean notify) {
            this.notify = notify;
            return this;
        }

        public Builder setRematch(Boolean rematch) {
            this.rematch = rematch;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setTournamentId(String tournamentId) {
            this.tournamentId = tournamentId;
            return this;
        }

        public Builder setBucketIndex(String bucketIndex) {
            this.bucketIndex = bucketIndex;
            return this;
        }

        /**
         * Stores into fee; the setter name and the field name differ.
         */
        public Builder setEntryFee(String fee) {
            this.fee = fee;
            return this;
        }

        /**
         * Stores into rewardsPayout, whose name also differs from the setter's.
         */
        public Builder setRewardPayout(String rewardsPayout) {
            this.rewardsPayout = rewardsPayout;
            return this;
        }

        public Builder setTournamentType(String tournamentType) {
            this.tournamentType = tournamentType;
            return this;
        }

        public Builder setTickets(String tickets) {
            this.tickets = tickets;
            return this;
        }

        public Builder setChargeEnergy(Integer chargeEnergy) {
            this.chargeEnergy = chargeEnergy;
            return this;
        }

        public MatchupRequest build() {
            // The arguments follow the constructor's order, not the field order, passing sessionId
            // before opponentId.
            return new MatchupRequest(
                    topicSlug, socketId, sessionId,
                    opponentId, notify, rematch,
                    tournamentId, bucketIndex, fee,
                    rewardsPayout, tournamentType, this.tickets,
                    this.chargeEnergy
            );
        }
    }

}
