package app.events;

import com.google.gson.annotations.SerializedName;

/**
 * Сущность транзакции offer wall.
 */
public class RewardTransaction {

    /**
     * Провайдер оффера.
     */
    @SerializedName("ad_provider")
    public String adProvider;

    /**
     * Тип оффера.
     */
    @SerializedName("ad_type")
    public String adType;

    /**
     * Id игрока.
     */
    @SerializedName("player_id")
    public String playerId;

    /**
     * Id игры.
     */
    @SerializedName("game_id")
    public String gameId;

    /**
     * Количество валюты для выдачи.
     */
    @SerializedName("currency_amount")
    public long currencyAmount;

    /**
     * Название валюты.
     */
    @SerializedName("currency_name")
    public String currencyName;

    /**
     * Id транзакции.
     */
    @SerializedName("transaction_id")
    public String transactionId;

}
