/*
 * Holds everything a match is set up with: topic, local player, opponent, maximum score, number of
 * rounds, an untyped tag, and pricing and limits for three consumables. All fields are public and
 * mutable, so any holder can change them after construction.
 */
package com.solvotec.ui.game.entity;

import com.solvotec.ui.play.entities.TopicUi;

public class GameSetup {
    public Opponent opponent;
    public TopicUi topic;
    public PlayerUi player;
    public int maxScore;
    public int numberOfRounds;
    public Object tag;
    /**
     * The consumable settings are boxed, so any of them may be null; unboxing a null one into a
     * long throws NullPointerException.
     */
    public Long fiftyFiftyIncrementValue;
    public Long fiftyFiftyLimitPerGame;
    public Long fiftyFiftyStartPricePoint;
    public Boolean fiftyFiftyOnlyForWildCard;
    public Long doubleChoiceIncrementValue;
    public Long doubleChoiceLimitPerGame;
    public Long doubleChoiceStartPricePoint;
    public Boolean doubleChoiceOnlyForWildCard;
    public Long rightAnswerLimitPerGame;
    public Long rightAnswerStartPricePoint;
    public Long rightAnswerIncrementValue;

    /**
     * Parameters start topic, player, opponent, which differs from the field order. The
     * right-answer group runs limit, start price, increment, while the fifty-fifty and
     * double-choice groups run increment, limit, start price. Positional callers must follow this
     * order exactly, since every group shares the Long type and a swap still compiles. The
     * right-answer group has no wild-card flag.
     */
    public GameSetup(TopicUi topic, PlayerUi player, Opponent opponent, int maxScore, int numberOfRounds, Object tag,
                     Long fiftyFiftyIncrementValue, Long fiftyFiftyLimitPerGame, Long fiftyFiftyStartPricePoint, Boolean fiftyFiftyOnlyForWildCard,
                     Long doubleChoiceIncrementValue, Long doubleChoiceLimitPerGame, Long doubleChoiceStartPricePoint, Boolean doubleChoiceOnlyForWildCard,
                     Long rightAnswerLimitPerGame, Long rightAnswerStartPricePoint, Long rightAnswerIncrementValue) {
        this.topic = topic;
        this.player = player;
        this.opponent = opponent;
        this.maxScore = maxScore;
        this.numberOfRounds = numberOfRounds;
        this.tag = tag;
        this.fiftyFiftyIncrementValue = fiftyFiftyIncrementValue;
        this.fiftyFiftyLimitPerGame = fiftyFiftyLimitPerGame;
        this.fiftyFiftyStartPricePoint = fiftyFiftyStartPricePoint;
        this.fiftyFiftyOnlyForWildCard = fiftyFiftyOnlyForWildCard;
        this.doubleChoiceIncrementValue = doubleChoiceIncrementValue;
        this.doubleChoiceLimitPerGame = doubleChoiceLimitPerGame;
        this.doubleChoiceStartPricePoint = doubleChoiceStartPricePoint;
        this.doubleChoiceOnlyForWildCard = doubleChoiceOnlyForWildCard;
        this.rightAnswerLimitPerGame = rightAnswerLimitPerGame;
        this.rightAnswerStartPricePoint = rightAnswerStartPricePoint;
        this.rightAnswerIncrementValue = rightAnswerIncrementValue;
    }
}
