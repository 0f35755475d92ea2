/*
 * Groups two enums: the action taken on a reward and the reward's availability.
 */
package app.events;

public interface RewardOffer {
    public enum RewardAction {
        DISMISS, CLAIM_REWARD
    }

    public enum Availability {
        AVAILABLE, NO_FILL, NOT_OFFERED
    }
}
