/*
 * Holds the state of one quiz game: a FIFO queue of topic questions, a queue of wildcard packs
 * whose head serves the next wildcard round, the current question, continue and shuffle costs, and
 * three consumable configs. setup must run first, because it creates both queues and the configs
 * that setUpEquippedQuizzyAndBuff writes into. Each getTopicQuestion or getWildcardQuestion call
 * removes what it returns, while addNewQuestionPack appends more and bumps packToGet.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedList;
import java.util.List;

public class QuizGame {

    /**
     * The value setup gives packToGet. Each addNewQuestionPack adds one, so two added packs make
     * it 4.
     */
    private static final int FIRST_PACK_TO_GET = 2;

    /**
     * Gson reads these six fields from the named JSON keys, e.g. topic_slug into topicSlug.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("xp")
    public XpGain xp;
    @SerializedName("topic_slug")
    public String topicSlug;
    @SerializedName("pack_xp_start")
    public int packXpStart;
    @SerializedName("pack_xp_max")
    public int packXpMax;
    @SerializedName("pack_xp_increment")
    public int packXpIncrement;

    public String tournamentId;
    public Question currentQuestion;
    public int pack;
    public int packCount;
    public int packSize;
    public int packToGet; // How many packs have been reached (by put their questions in the queue)
    public GameEndedStatus gameEndedStatus;
    public boolean finished;
    public int nextContinueCost; // How many gems Player will need to pay if they wanted to continue to play
    public int initShuffleCost;
    public int nextShuffleCost; // While playing - how many gems Player will need to pay for next shuffle
    public String lastWrongAnswerId; // needed for 50/50, just store latest value

    /**
     * getWildcardQuestion removes the head pack, and replaceWildcardPack overwrites it.
     */
    public LinkedList<WildcardPack> wildcardPacks; // deque of wildcards. one specially designed set of questions per each question round
    /**
     * getTopicQuestions returns this same list, so changes made through it alter the queue.
     */
    private LinkedList<Question> topicQuestions; // FIFO queue of questions
    public EquippedQuizzyAndBuff equippedQuizzyAndBuff;
    /**
     * Only the value SP_TOURNAMENT turns off wildcard rounds; null means a normal game.
     */
    private String tournamentType;

    /**
     * These stay null unless setup receives ConsumableConfigs, as isConsumablesAvailable reports.
     */
    public ConsumableConfig twoChoice;
    public ConsumableConfig fiftyFifty;
    public ConsumableConfig rightAnswer;
    private boolean isConsumablesAvailable;
    private String selectedConsumableTag= "";
    private long consumableClickedTime = 0;
    private int preGameHighScore;

    public QuizGame(String id) {
        this.id = id;
    }

    public void setTournamentType(String tournamentType) {
        this.tournamentType = tournamentType;
    }

    /**
     * Replaces both queues, so a second call drops anything queued. The initial questions are
     * copied into a new list, and a null initialWildcards leaves the wildcard queue empty.
     */
    public void setup(List<Question> initialQuestions, WildcardPack initialWildcards, int preGameHighScore, int lowestPrice, int lowestShufflePrice, ConsumableConfigs configs) {
        topicQuestions = new LinkedList<>();
        topicQuestions.addAll(initialQuestions);

        wildcardPacks = new LinkedList<>();
        if(initialWildcards != null) {
            wildcardPacks.add(initialWildcards);
        }
        packToGet = FIRST_PACK_TO_GET;
        this.preGameHighScore = preGameHighScore;

        // initShuffleCost keeps the starting shuffle price, so shouldShowWildcardForNextRound can
        // reset nextShuffleCost to it.
        nextContinueCost = lowestPrice;
        nextShuffleCost = lowestShufflePrice;
        initShuffleCost = lowestShufflePrice;
        setUpConsumablesConfigurations(configs);
    }
    /**
     * Gives fiftyFifty or rightAnswer a free buff balance and records the buff type: getAmount for
     * CONSUMABLE_X_PER_MATCH buffs, getCount for CONSUMABLE_X_PER_DURATION. A null buff, another
     * buff type or another lifeline changes only the stored buff.
     */
    public void setUpEquippedQuizzyAndBuff(EquippedQuizzyAndBuff buff) {
        equippedQuizzyAndBuff = buff;
        if(equippedQuizzyAndBuff != null) {
            EquippedBuff equippedBuff = equippedQuizzyAndBuff.getEquippedBuff();
            if(equippedBuff != null && BuffType.CONSUMABLE_X_PER_MATCH.equals(equippedBuff.getType())) {
                if (equippedBuff.getConsumableType().equals(LifelineType.FIFTY_FIFTY)) {
                    fiftyFifty.freeBuffBalance = equippedBuff.getAmount();
                    fiftyFifty.buffType = equippedBuff.getType();
                } else if (equippedBuff.getConsumableType().equals(LifelineType.RIGHT_ANSWER)) {
                    rightAnswer.freeBuffBalance = equippedBuff.getAmount();
                    rightAnswer.buffType = equippedBuff.getType();
                }
            }
            else if(equippedBuff!= null && BuffType.CONSUMABLE_X_PER_DURATION.equals(equippedBuff.getType())){
                if (equippedBuff.getConsumableType().equals(LifelineType.FIFTY_FIFTY)) {
                    fiftyFifty.freeBuffBalance = equippedBuff.getCount();
                    fiftyFifty.buffType = equippedBuff.getType();
                } else if (equippedBuff.getConsumableType().equals(LifelineType.RIGHT_ANSWER)) {
                    rightAnswer.freeBuffBalance = equippedBuff.getCount();
                    rightAnswer.buffType = equippedBuff.getType();
                }
            }
        }
    }

    /**
     * Ignored unless setup built the consumable configs. Overwrites the 0 that setUpConsumable put
     * in freeBalance.
     */
    public void setupConsumablesFreeBalance(int fiftyFifty, int twoChoice, int rightAnswer) {
        if(isConsumablesAvailable) {
            this.fiftyFifty.freeBalance = fiftyFifty;
            this.twoChoice.freeBalance = twoChoice;
            this.rightAnswer.freeBalance = rightAnswer;
        }
    }
    private void setUpConsumablesConfigurations(ConsumableConfigs consumableConfigs) {
        if(consumableConfigs != null) {
            isConsumablesAvailable = true;
            fiftyFifty = setUpConsumable(consumableConfigs.fiftyFifty, ConsumableType.CONSUMABLE_FIFTY_FIFTY);
            twoChoice = setUpConsumable(consumableConfigs.twoChoice, ConsumableType.CONSUMABLE_TWO_CHOICE);
            rightAnswer = setUpConsumable(consumableConfigs.rightAnswer, ConsumableType.CONSUMABLE_RIGHT_ANSWER);
        }
        else {
            isConsumablesAvailable = false;
        }
    }

    /**
     * Never returns null. With null pricing nothing is assigned, not even type. Each missing
     * pricing value becomes 0; for example, no limitPerGame gives limitPerGame 0.
     */
    private ConsumableConfig setUpConsumable(ConsumablePricing pricing, ConsumableType consumableType) {
        ConsumableConfig config = new ConsumableConfig();
        if (pricing != null) {
            config.limitPerGame = pricing.limitPerGame != null ? pricing.limitPerGame.intValue() : 0;
            config.startPricePoint = pricing.startPricePoint != null ? pricing.startPricePoint.intValue() : 0;
            config.incrementValue = pricing.incrementValue != null ? pricing.incrementValue.intValue() : 0;

            // Remaining values are set 0 by default later we set values at component level
            config.freeBalance = 0;
            config.clickCountPostFree = 0;
            config.usageCount = 0;
            config.type=consumableType;
        }
        return config;
    }

    public Question getWildcardQuestion(int wildcardTier) {
        // The head pack is removed even when the tier is out of range. wildcardTier indexes its
        // list, e.g. 2 picks the third entry. An empty queue throws NoSuchElementException.
        currentQuestion = wildcardPacks.removeFirst().getWildcard(wildcardTier).question;
        return currentQuestion;
    }

    public Question getTopicQuestion() {
        // Throws NoSuchElementException when the queue is empty.
        currentQuestion = topicQuestions.removeFirst();
        return currentQuestion;
    }

    /**
     * New questions and the pack go behind anything still unused.
     */
    public void addNewQuestionPack(List<Question> topicQuestions, WildcardPack wildcardPack) {
        this.topicQuestions.addAll(topicQuestions);
        wildcardPacks.add(wildcardPack);

        packToGet++;
    }

    /**
     * Throws IndexOutOfBoundsException when no pack is queued.
     */
    public void replaceWildcardPack(WildcardPack newPack) {
        wildcardPacks.set(0, newPack);
    }

    public List<Question> getTopicQuestions() {
        return topicQuestions;
    }

    /**
     * For example, with no topic questions and one queued pack, round 5 gives true and round 6
     * gives false.
     */
    public boolean hasQuestionsToShow(int questionRound) {
        return ((isWildcardRound(questionRound) && wildcardPacks.size() > 0) || topicQuestions.size() > 0);
    }

    public WildcardPack getNextWildcardPack() {
        return wildcardPacks.getFirst();
    }

    /**
     * Rounds divisible by 5, such as 0, 5 and 10, are wildcard rounds.
     */
    public boolean isWildcardRound(int questionRound) {
        // Single-player tournaments never have wildcard rounds
        boolean newTournament = "SP_TOURNAMENT".equals(tournamentType);
        return (!newTournament &&
                (
                        ((questionRound % 5) == 0))
        );
    }

    /**
     * Applies the isWildcardRound rule to questionRound + 1, so round 4 gives true. On true it
     * also resets nextShuffleCost to initShuffleCost.
     */
    public boolean shouldShowWildcardForNextRound(int questionRound) {
        // Single-player tournaments never have wildcard rounds
        boolean newTournament = "SP_TOURNAMENT".equals(tournamentType);

        boolean isWildcardRoundForNextRound = (!newTournament &&
                (((questionRound + 1) % 5) == 0));
        if(isWildcardRoundForNextRound){
            nextShuffleCost = initShuffleCost;
        }
        return isWildcardRoundForNextRound;
    }


    public int getPreGameHighScore() {
        return preGameHighScore;
    }

    public boolean isConsumablesAvailable() {
        return isConsumablesAvailable;
    }

    public String getSelectedConsumableTag() {
        return selectedConsumableTag;
    }

    public long getConsumableClickedTime() {
        return consumableClickedTime;
    }

    public void setSelectedConsumableTag(String selectedConsumableTag) {
        this.selectedConsumableTag = selectedConsumableTag;
    }

    public void setConsumableClickedTime(long consumableClickedTime) {
        this.consumableClickedTime = consumableClickedTime;
    }
}
