/*
 * Gson wrapper that holds the reward_notifications JSON list as reward transactions.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Оффервол транзакция.
 */
public class RewardNotifications {


    @SerializedName("reward_notifications")
    public List<RewardTransaction> offerWallRewardList;
}
