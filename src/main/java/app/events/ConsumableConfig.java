package app.events;

/**
 * Consumable (hint) model with its pricing and usage state.
 */
public class ConsumableConfig {

    //consumable type tags
    public static final String TAG_FIFTY_FIFTY_CONSUMABLE = "fifty_fifty_consumable";
    public static final String TAG_TWO_PICKS_CONSUMABLE = "two_picks_consumable";
    public static final String TAG_RIGHT_ANSWER_CONSUMABLE = "right_answer_consumable";

    //limit per game
    public int limitPerGame = 0;

    //gem price point for hint purchase
    public int startPricePoint = 0;

    //price adjustment per paid click
    public int incrementValue = 0;

    //free balance
    public int freeBalance = 0;

    //number of clicks after the free balance was used up
    public int clickCountPostFree = 0;

    //number of hints used (option clicks)
    public int usageCount = 0;

    //consumable type
    public ConsumableType type = ConsumableType.NONE;


    //inventory balance for the buffs
    public int freeBuffBalance = 0;

    //active buff type
    public BuffType buffType = BuffType.NONE;

    /**
     * @return the current price for the hint clicks based on hint click count
     */
    public int getGemsCostPostFree() {
        // Price grows linearly with paid clicks. With start 10, increment 5 and 2 clicks: 10 + 2*5
        // = 20.
        return startPricePoint + clickCountPostFree * incrementValue;
    }
}
