/*
 * Chooses the message shown between single-player rounds, as a translation key or as translated
 * text. nextMessage asks each source in priority order: the ad-watched notice, onboarding tips,
 * high-score and friend notices, then a random motivational line. An empty string means a source
 * has nothing to show, and the next source is tried. Onboarding progress is stored in
 * SharedPreferences, so each tip appears once across games. The random pools shrink as lines are
 * drawn, so lines do not repeat within one instance until only the fallback pool is left.
 */
package com.solvotec.logic.singleplayer;

import android.content.SharedPreferences;

import com.solvotec.logic.game.GameSceneView;
import com.solvotec.ui.core.translation.TranslationHandler;

import app.events.FollowerScore;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

public class SinglePlayerGameMessageLogic {

    /**
     * The pointer records how many of the five sequential onboarding tips have been shown, 0
     * through 5.
     */
    protected final String nextMessagePointerKey = "Onboarding Next Message Pointer";
    protected final String wildcardSeenKey ="User Has Seen Onboarding wildcard Message";
    protected final String shuffleSeenKey ="User Has Seen Onboarding Shuffle Message";
    protected final String xpIncrease1SeenKey ="User Has Seen Onboarding Xp Increase Message No.1";
    protected final String xpIncrease2SeenKey ="User Has Seen Onboarding Xp Increase Message No.2";
    private final TranslationHandler translationHandler;
    protected SharedPreferences preferences;
    private GameSceneView analytics;
    /**
     * This is a one-shot flag: nextMessage clears it after using it once.
     */
    protected boolean justWatchedAd;
    /**
     * highscoreMessage cuts this list with subList after a match, so later rounds never look at
     * entries beyond the last matched friend.
     */
    protected List<FollowerScore> friendResults;
    /**
     * An empty name means no friend is locked. While a name is set, isFriendTarget accepts only
     * that friend.
     */
    protected String lastFriendName= "";
    protected int playerScore;
    protected int onboardingCount;
    private int lastFriendScore;

    private final ArrayList<String> easyMessages = new ArrayList<String>() {{
        add("[[single-player.motivational-easy-1]]");
        add("[[single-player.motivational-easy-2]]");
        add("[[single-player.motivational-easy-3]]");
        add("[[single-player.motivational-easy-4]]");
        add("[[single-player.motivational-easy-5]]");
        add("[[single-player.motivational-easy-6]]");
        add("[[single-player.motivational-easy-7]]");
        add("[[single-player.motivational-easy-8]]");
        add("[[single-player.motivational-easy-9]]");
    }};
    private final ArrayList<String> mediumMessages = new ArrayList<String>() {{
        add("[[single-player.motivational-medium-1]]");
        add("[[single-player.motivational-medium-2]]");
        add("[[single-player.motivational-medium-3]]");
        add("[[single-player.motivational-medium-4]]");
        add("[[single-player.motivational-medium-5]]");
        add("[[single-player.motivational-medium-6]]");
    }};
    private final ArrayList<String> hardMessages = new ArrayList<String>() {{
        add("[[single-player.motivational-hard-1]]");
        add("[[single-player.motivational-hard-2]]");
        add("[[single-player.motivational-hard-3]]");
        add("[[single-player.motivational-hard-4]]");
        add("[[single-player.motivational-hard-5]]");
        add("[[single-player.motivational-hard-6]]");
        add("[[single-player.motivational-hard-7]]");
    }};

    // Fallback pool once every difficulty list has been used up
    private final ArrayList<String> allMessages = new ArrayList<String>() {
        {
            // Field initializers run in order, so the copies are taken before any draw removes
            // entries, and the pool keeps all 22 lines (9 + 6 + 7).
            addAll(easyMessages);
            addAll(mediumMessages);
            addAll(hardMessages);
        }
    };

	@Inject
    public SinglePlayerGameMessageLogic(TranslationHandler translationHandler, SharedPreferences preferences, GameSceneView analytics) {
        this.translationHandler = translationHandler;
        this.preferences = preferences;
	    this.analytics = analytics;
	    onboardingCount = 0;
    }

    public void setFriendResults(List<FollowerScore> friendResults) {
        this.friendResults = friendResults;
    }

    public void setPlayerScore(int playerScore) {
        this.playerScore = playerScore;
    }

    public String nextMessage(int currentRound) {


        String message = "";

        // The ad notice has priority over every other source and is shown only once per
        // markJustWatchedAd.
        if (justWatchedAd) {
            message = "[[single-player.motivational-did-just-watch-ad]]";
            justWatchedAd = false;
        }


        if (message.isEmpty()) {
            message = onboardingMessage(currentRound);
        }

        if (message.isEmpty()) {
            message = highscoreMessage(currentRound);
        }

        if (message.isEmpty()) {
            message = randomMessage(currentRound);
        }

        return message;
    }

    public void markJustWatchedAd() {
        justWatchedAd = true;
    }

    public String getStartMessage() {

        String message = "";

        Random generator = new Random();
        // nextInt(5) yields 0 to 4, and 4 matches no case, so about one call in five returns the
        // empty string.
        int integer = generator.nextInt(5);
        switch (integer) {
            case 0:
                message = "[[single-player.motivational-start-1]]";
                break;
            case 1:
                message = "[[single-player.motivational-start-2]]";
                break;
            case 2:
                message = "[[single-player.motivational-start-3]]";
                break;
            case 3:
                message = "[[single-player.motivational-start-4]]";
                break;

        }
        return message;
    }

    private boolean isAboveHalf(int currentRound, int playerScore) {
        // This uses integer division, so with a best score of 9 the halfway mark is 4 and round 5
        // counts as above half.
        return currentRound > (playerScore / 2);
    }

    protected boolean isFriendTarget(int currentRound, int scoreAtPosition, String friendNameAtPosition) {
        boolean isTarget = false;
        // The friend's score must not be passed yet, and the player's best must be at most 15
        // above it. For a friend at 10, rounds 6 and 8 (gaps of 4 and 2) are targets, while round
        // 7 is not.
        if (currentRound <= scoreAtPosition && (playerScore <= scoreAtPosition || playerScore - scoreAtPosition <= 15)) {
            if (!this.lastFriendName.isEmpty() && !friendNameAtPosition.equals(this.lastFriendName)) {
                return false;
            }
            int scoreDifference = scoreAtPosition - currentRound;
            if (scoreDifference == 4 || scoreDifference == 2) {
                isTarget = true;
            }
            return isTarget;
        }
        return false;
    }

    private String friendNotice(FollowerScore followerScore, int currentRound) {

        String message = "";

        Random generator = new Random();
        // nextInt(6) covers all six cases. The "catch" texts take only the name, while the "goal"
        // texts also take the remaining gap.
        int integer = generator.nextInt(6);
        switch (integer) {
            case 0:
                message = translationHandler.translate("[[single-player.notice-friend-catch-1]]", followerScore.follower.name);
                break;
            case 1:
                message = translationHandler.translate("[[single-player.notice-friend-catch-2]]", followerScore.follower.name);
                break;
            case 2:
                message = translationHandler.translate("[[single-player.notice-friend-catch-3]]", followerScore.follower.name);
                break;
            case 3:
                message = translationHandler.translate("[[single-player.notice-friend-goal-1]]", scoreDifference(currentRound, followerScore.score), followerScore.follower.name);
                break;
            case 4:
                message = translationHandler.translate("[[single-player.notice-friend-goal-2]]", scoreDifference(currentRound, followerScore.score), followerScore.follower.name);
                break;
            case 5:
                message = translationHandler.translate("[[single-player.notice-friend-goal-3]]", followerScore.follower.name, scoreDifference(currentRound, followerScore.score));
                break;
        }
        return message;
    }

    public String onboardingMessage(int currentRound) {

        String message = "";
        // Tips only run in fixed windows: rounds 2 to 4 for the swipe tips, 6 to 8 for the first
        // XP tip and 11 to 13 for the second.
        boolean swipeOnboardingRound = currentRound > 1 && currentRound < 5;
        boolean xpPointsIncrease1 = currentRound >= 6 && currentRound <= 8;
        boolean xpPointsIncrease2 = currentRound >= 11 && currentRound <= 13;

        if(onboardingCount < 10){
            if (swipeOnboardingRound) {
                boolean userHasSeenWildcardMessage = preferences.getBoolean(wildcardSeenKey, false);
                boolean userHasSeenShuffleMessage = preferences.getBoolean(shuffleSeenKey, false);
                if (!userHasSeenWildcardMessage) {
                    // The wildcard tip waits for round 3 or 4. On a first game, round 2 shows the
                    // first sequential tip, round 3 the wildcard tip and round 4 the shuffle tip,
                    // because apply updates the in-memory preferences at once.
                    if (currentRound == 3 || currentRound == 4)  {
                        message = "[[single-player.onboarding-wildcard]]";
                        preferences.edit().putBoolean(wildcardSeenKey, true).apply();
                        return message;
                    }
                }

                if(userHasSeenWildcardMessage && !userHasSeenShuffleMessage) {
                    message = "[[single-player.onboarding-shuffle]]";
                    preferences.edit().putBoolean(shuffleSeenKey, true).apply();
                    return message;
                }

	            int nextMessagePointer = preferences.getInt(nextMessagePointerKey, 0);

	            // Each case shows one tip, advances the pointer and returns, so at most one
	            // onboarding tip is shown per call.
	            if (nextMessagePointer < 5) {
                switch (nextMessagePointer) {
                    case 0:
		                    message = "[[single-player.onboarding-increase]]";
		                    preferences.edit().putInt(nextMessagePointerKey, 1).apply();
                        return message;
                    case 1:
		                    message = "[[single-player.onboarding-score]]";
		                    preferences.edit().putInt(nextMessagePointerKey, 2).apply();
                        return message;
                    case 2:
		                    message = "[[single-player.onboarding-trophy]]";
		                    preferences.edit().putInt(nextMessagePointerKey, 3).apply();
                        return message;
                    case 3:
		                    message = "[[single-player.onboarding-booster]]";
		                    preferences.edit().putInt(nextMessagePointerKey, 4).apply();
                        return message;
                    case 4:
		                    message = "[[single-player.onboarding-continue]]";
		                    preferences.edit().putInt(nextMessagePointerKey, 5).apply();
                        return message;
                    default:
                        break;
                }
                }
            }
        }

        // The XP tips are checked outside the onboardingCount and swipe-window block.
        if (xpPointsIncrease1) {
		        boolean userHasSeenXpIncreaseMessage = preferences.getBoolean(xpIncrease1SeenKey, false);

		        if (!userHasSeenXpIncreaseMessage) {
                    message = "[[single-player.onboarding-11points]]";
                    preferences.edit().putBoolean(xpIncrease1SeenKey, true).apply();
                    return message;
                }
        }

	      if (xpPointsIncrease2) {
		        boolean userHasSeenXpIncreaseMessage = preferences.getBoolean(xpIncrease2SeenKey, false);

		        if (!userHasSeenXpIncreaseMessage) {
                    message = "[[single-player.onboarding-12points]]";
                    preferences.edit().putBoolean(xpIncrease2SeenKey, true).apply();
                    return message;
                }
	        }
        return message;

    }

    public String highscoreMessage(int currentRound) {
        String message = "";

        // This fires on the round just past the best score. For example, with a best of 12, round
        // 13 shows the highscore-pass notice.
        if (playerScore > 1 && currentRound == playerScore + 1) {
            message = "[[single-player.notice-highscore-pass]]";
            return message;
        } else if (playerScore - currentRound == 5) {
            message = translationHandler.translate("[[single-player.notice-highscore-goal]]", playerScore - currentRound);
            return message;
        } else {
            // Friend notices start only after half the best score is passed, and a null list
            // disables them.
            if (isAboveHalf(currentRound, playerScore) && friendResults != null) {

                // The friend lock is released when the remembered score is at most the last
                // entry's score.
                if (friendResults.size() > 0 && lastFriendScore <= friendResults.get(friendResults.size() - 1).score ) {
                    lastFriendName = "";
                }

                // The scan runs from the last entry, and the first match wins. A pass notice needs
                // the round to be exactly one past the friend's score.
                for (int i = friendResults.size() - 1; i >= 0; i--) {
                    if (isOneBehind(currentRound, friendResults.get(i).score)) {
                        friendResults = friendResults.subList(0, i + 1);
                        message = translationHandler.translate("[[single-player.notice-friend-pass]]", friendResults.get(i).follower.name);
                        return message;
                    } else if (isFriendTarget(currentRound, friendResults.get(i).score, friendResults.get(i).follower.name)) {
                        FollowerScore followerScore = friendResults.get(i);
                        lastFriendName = followerScore.follower.name;
                        lastFriendScore = followerScore.score;
                        friendResults = friendResults.subList(0, i + 1);
                        message = friendNotice(followerScore, currentRound );
                        // The analytics refresh runs only when a notice text was produced.
                        if (!message.isEmpty()) {
	                          analytics.refresh();
                        }
                        return message;
                    }
                }
            }
        }
        return message;
    }

    public String randomMessage(int currentRound) {

        String message = "";

        Random generator = new Random();
        // The version is 1 to 4 and only 1 yields a line, so about three calls in four return
        // empty.
        int version = generator.nextInt(4) + 1;

        if (version == 1) {
            // Rounds 1 to 5 draw easy lines, 6 to 15 medium lines, and later rounds hard lines.
            if (currentRound <= 5) {
                message = takeEasyMessage(generator);
                return message;
            } else if (currentRound <= 15) {
                message = takeMediumMessage(generator);
                return message;
            } else {
                message = takeHardMessage(generator);
                return message;
            }
        }

        return message;

    }

    private String takeEasyMessage(Random generator) {
        String message = "";
        int size = easyMessages.size();

        // Unlike the hard pool, an empty easy or medium pool has no fallback and gives the empty
        // string.
        if (!easyMessages.isEmpty()) {
            int integer = generator.nextInt(size);
            message = easyMessages.get(integer);
            easyMessages.remove(integer);
            return message;
        }
        return message;
    }

    private String takeMediumMessage(Random generator) {
        String message = "";
        int size = mediumMessages.size();

        if (!mediumMessages.isEmpty()) {
            int integer = generator.nextInt(size);
            message = mediumMessages.get(integer);
            mediumMessages.remove(integer);
            return message;
        }
        return message;
    }

    private String takeHardMessage(Random generator) {
        String message = "";
        int size = hardMessages.size();

        // When hard lines run out, draws come from medium, then easy, and finally from
        // allMessages. That last pool is never reduced, so lines can repeat from then on.
        if (hardMessages.isEmpty()) {
            int sizeEasy = easyMessages.size();
            int sizeMedium = mediumMessages.size();

            if (!mediumMessages.isEmpty()) {
                int integer = generator.nextInt(sizeMedium);
                message = mediumMessages.get(integer);
                mediumMessages.remove(integer);
                return message;
            }
            else if (!easyMessages.isEmpty()) {
                int integer = generator.nextInt(sizeEasy);
                message = easyMessages.get(integer);
                easyMessages.remove(integer);
                return message;
            }
            else {

                int integer = generator.nextInt(allMessages.size());
                message = allMessages.get(integer);
                return message;
            }
        } else {
            int integer = generator.nextInt(size);
            message = hardMessages.get(integer);
            hardMessages.remove(integer);

            return message;

        }
    }

    protected boolean isOneBehind(int currentRound, int scoreAtPosition) {
        return 1 == currentRound - scoreAtPosition;
    }

    protected int scoreDifference(int currentRound, int scoreAtPosition) {
        // The gap is positive while the friend is still ahead, for example 10 − 6 = 4.
        return scoreAtPosition - currentRound;
    }

}
