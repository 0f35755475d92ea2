/*
 * Sets up QuizGame objects directly and checks their wildcard and lifeline rules. pricing builds
 * the price settings for one lifeline, and game calls setup with an empty question list and the
 * given configs.
 */
package app.events;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Single-player rules: wildcard rounds, lifeline prices and the free lifelines a buff grants.
 */
public class QuizGameRulesTest {

    private static ConsumablePricing pricing(long limit, long start, long increment) {
        ConsumablePricing pricing = new ConsumablePricing();
        pricing.limitPerGame = limit;
        pricing.startPricePoint = start;
        pricing.incrementValue = increment;
        return pricing;
    }

    private static QuizGame game(ConsumableConfigs configs) {
        QuizGame game = new QuizGame("g1");
        // With 5 here, round 10 is a wildcard round and round 6 is not; 3 is also the value
        // nextShuffleCost gets when a wildcard is due.
        game.setup(Collections.<Question>emptyList(), null, 0, 5, 3, configs);
        return game;
    }

    @Test
    public void everyFifthRoundIsAWildcardRoundExceptInTournaments() {
        QuizGame game = game(null);
        assertTrue(game.isWildcardRound(10));
        assertFalse(game.isWildcardRound(6));

        game.nextShuffleCost = 9;
        // Only a true result changes nextShuffleCost: 3 gives false and leaves it at 9, while 4
        // gives true and sets it to 3.
        assertFalse(game.shouldShowWildcardForNextRound(3));
        assertEquals(9, game.nextShuffleCost);
        assertTrue(game.shouldShowWildcardForNextRound(4));
        assertEquals(3, game.nextShuffleCost);

        // A tournament type turns both checks off, even for the rounds that passed above.
        game.setTournamentType("SP_TOURNAMENT");
        assertFalse(game.isWildcardRound(10));
        assertFalse(game.shouldShowWildcardForNextRound(4));
    }

    @Test
    public void lifelinePricesComeFromTheConfigsAndGrowPerPaidUse() {
        ConsumableConfigs configs = new ConsumableConfigs();
        configs.fiftyFifty = pricing(2, 10, 5);
        QuizGame game = game(configs);

        assertTrue(game.isConsumablesAvailable());
        assertEquals(2, game.fiftyFifty.limitPerGame);
        assertEquals(ConsumableType.CONSUMABLE_FIFTY_FIFTY, game.fiftyFifty.type);
        game.fiftyFifty.clickCountPostFree = 2;
        // With a start of 10 and an increment of 5, two paid uses put the next price at 20 gems.
        assertEquals(20, game.fiftyFifty.getGemsCostPostFree());
        // A lifeline the configs leave out costs nothing.
        assertEquals(0, game.rightAnswer.getGemsCostPostFree());

        // Without configs the lifelines are unavailable, even when each has a free balance of 1.
        QuizGame without = game(null);
        without.setupConsumablesFreeBalance(1, 1, 1);
        assertFalse(without.isConsumablesAvailable());
    }

    @Test
    public void buffGrantsFreeLifelinesPerMatchOrPerDuration() {
        // The same buff values 3 and 7 go to a different field depending on the type: per match
        // grants 3, per duration grants 7, and only the named lifeline receives them.
        QuizGame perMatch = game(new ConsumableConfigs());
        perMatch.setUpEquippedQuizzyAndBuff(new EquippedQuizzyAndBuff(null,
                new EquippedBuff(BuffType.CONSUMABLE_X_PER_MATCH, 0, 3, 7, 0, false, LifelineType.FIFTY_FIFTY, 0), ""));
        assertEquals(3, perMatch.fiftyFifty.freeBuffBalance);
        assertEquals(0, perMatch.rightAnswer.freeBuffBalance);

        QuizGame perDuration = game(new ConsumableConfigs());
        perDuration.setUpEquippedQuizzyAndBuff(new EquippedQuizzyAndBuff(null,
                new EquippedBuff(BuffType.CONSUMABLE_X_PER_DURATION, 0, 3, 7, 0, false, LifelineType.RIGHT_ANSWER, 0), ""));
        assertEquals(7, perDuration.rightAnswer.freeBuffBalance);
        assertEquals(BuffType.CONSUMABLE_X_PER_DURATION, perDuration.rightAnswer.buffType);
    }
}
