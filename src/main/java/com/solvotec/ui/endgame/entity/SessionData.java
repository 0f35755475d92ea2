/*
 * Carries the outcome of a finished match through mutable getters and setters: result, scores,
 * both participants, per-round statistics, level and XP figures, the topic played, and popup
 * banners and rewards. The data can be written to and rebuilt from an Android Parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so the two methods must
 * change together. Only part of the state is parceled: ghostGame, playerXp, generatedFromGameId
 * and newQuestionsCount are not written, and a rebuilt copy holds false, null, 0 and 0 for them.
 */
package com.solvotec.ui.endgame.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvotec.ui.game.entity.Opponent;
import com.solvotec.ui.game.entity.Player;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.popupnotifications.BannerPopupData;
import com.solvotec.ui.popupnotifications.RewardPopupData;

import java.util.ArrayList;
import java.util.List;

public class SessionData implements Parcelable {

    /**
     * result, player, opponent and playedTopic may be null. writeParcelable records a null marker
     * for them, and readParcelable returns null for it.
     */
    private Result result;
    private int matchMaxScore;
    private Player player;
    private Opponent opponent;
    private List<RoundStats> roundStatsList;

    private int playerLevelBefore;
    private int opponentLevel;
    private int playerLevelAfter;

    private String sessionId;
    private int playerXpBefore;
    private int xpMultiplier;

    private int playerScore;
    private int opponentScore;
    private TopicUi playedTopic;
    private int sessionLength;

    private boolean ghostGame;
    private MatchXP playerXp;
    private boolean generatedFromGameId;
    private int newQuestionsCount;
    /**
     * Both lists are null after the no-arg constructor and are empty ArrayLists after a Parcel
     * read. addBanner and addReward need a non-null list.
     */
    private List<BannerPopupData> banners;
    private List<RewardPopupData> rewards;

    /**
     * Leaves every reference null and every number 0. Callers fill the object through setters,
     * including setBanners and setRewards before any add call.
     */
    public SessionData() {

    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Opponent getOpponent() {
        return opponent;
    }

    public void setOpponent(Opponent opponent) {
        this.opponent = opponent;
    }

    public List<RoundStats> getRoundStatsList() {
        return roundStatsList;
    }

    public void setRoundStatsList(List<RoundStats> roundStatsList) {
        this.roundStatsList = roundStatsList;
    }

    public int getMatchMaxScore() {
        return matchMaxScore;
    }

    public void setMatchMaxScore(int matchMaxScore) {
        this.matchMaxScore = matchMaxScore;
    }

    public int getPlayerLevelBefore() {
        return playerLevelBefore;
    }

    public void setPlayerLevelBefore(int playerLevelBefore) {
        this.playerLevelBefore = playerLevelBefore;
    }

    public int getOpponentLevel() {
        return opponentLevel;
    }

    public void setOpponentLevel(int opponentLevel) {
        this.opponentLevel = opponentLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every read must sit at the same position as its write in writeToParcel; a field read out of
     * order would pick up another field's bytes. The unchecked suppression covers filling the
     * typed lists through readList.
     */
    @SuppressWarnings("unchecked")
    public SessionData(Parcel in) {
        this.result = in.readParcelable(Result.class.getClassLoader());
        this.matchMaxScore = in.readInt();
        this.player = in.readParcelable(Player.class.getClassLoader());
        this.opponent = in.readParcelable(Opponent.class.getClassLoader());
        // readList appends into a list it is given, so a fresh one is made first; a list written
        // empty comes back empty, not null.
        this.roundStatsList = new ArrayList<RoundStats>();
        in.readList(roundStatsList, RoundStats.class.getClassLoader());
        this.playerLevelBefore = in.readInt();
        this.opponentLevel = in.readInt();
        this.playerLevelAfter = in.readInt();
        this.sessionId = in.readString();
        this.playerXpBefore = in.readInt();
        this.xpMultiplier = in.readInt();
        this.playerScore = in.readInt();
        this.opponentScore = in.readInt();
        this.playedTopic = in.readParcelable(TopicUi.class.getClassLoader());
        this.sessionLength = in.readInt();
        // Banners and rewards are read last because they are written last.
        banners = new ArrayList<BannerPopupData>();
        in.readList(banners, BannerPopupData.class.getClassLoader());
        rewards = new ArrayList<RewardPopupData>();
        in.readList(rewards, RewardPopupData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Nested objects are written with flags 0, whatever flags this call receives.
        out.writeParcelable(result, 0);
        out.writeInt(matchMaxScore);
        out.writeParcelable(player, 0);
        out.writeParcelable(opponent, 0);
        // writeList writes each element through writeValue, so the elements must be types Parcel
        // supports, such as Parcelable.
        out.writeList(roundStatsList);
        out.writeInt(playerLevelBefore);
        out.writeInt(opponentLevel);
        out.writeInt(playerLevelAfter);
        out.writeString(sessionId);
        out.writeInt(playerXpBefore);
        out.writeInt(xpMultiplier);
        out.writeInt(playerScore);
        out.writeInt(opponentScore);
        out.writeParcelable(playedTopic, 0);
        out.writeInt(sessionLength);
        out.writeList(banners);
        out.writeList(rewards);
    }

    /**
     * Android looks up this field by name to rebuild instances; newArray supplies typed arrays of
     * the requested size.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public SessionData createFromParcel(Parcel in) {
            return new SessionData(in);
        }

        public SessionData[] newArray(int size) {
            return new SessionData[size];
        }
    };

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPlayerXpBefore(int playerXpBefore) {
        this.playerXpBefore = playerXpBefore;
    }

    public int getPlayerXpBefore() {
        return playerXpBefore;
    }

    public void setXpMultiplier(int xpMultiplier) {
        this.xpMultiplier = xpMultiplier;
    }

    public int getXpMultiplier() {
        return xpMultiplier;
    }

    public int getPlayerLevelAfter() {
        return playerLevelAfter;
    }

    public void setPlayerLevelAfter(int playerLevelAfter) {
        this.playerLevelAfter = playerLevelAfter;
    }

    public int getPlayerScore() {
        return playerScore;
    }

    public void setPlayerScore(int playerScore) {
        this.playerScore = playerScore;
    }

    public int getOpponentScore() {
        return opponentScore;
    }

    public void setOpponentScore(int opponentScore) {
        this.opponentScore = opponentScore;
    }

    public TopicUi getPlayedTopic() {
        return playedTopic;
    }

    public void setPlayedTopic(TopicUi playedTopic) {
        this.playedTopic = playedTopic;
    }

    public int getSessionLength() {
        return sessionLength;
    }

    public void setSessionLength(int sessionLength) {
        this.sessionLength = sessionLength;
    }

    public boolean isGhostGame() {
        return ghostGame;
    }

    public void setGhostGame(boolean ghostGame) {
        this.ghostGame = ghostGame;
    }

    public MatchXP getPlayerXp() {
        return playerXp;
    }

    public void setPlayerXp(MatchXP playerXp) {
        this.playerXp = playerXp;
    }

    public boolean isGeneratedFromGameId() {
        return generatedFromGameId;
    }

    public void setGeneratedFromGameId(boolean generatedFromGameId) {
        this.generatedFromGameId = generatedFromGameId;
    }

    public int getNewQuestionsCount() {
        return newQuestionsCount;
    }

    public void setNewQuestionsCount(int newQuestionsCount) {
        this.newQuestionsCount = newQuestionsCount;
    }

    /**
     * Stores the given list itself, so later addBanner calls also change the caller's list.
     */
    public void setBanners(List<BannerPopupData> banners) {
        this.banners = banners;
    }

    public List<BannerPopupData> getBanners() {
        return banners;
    }

    /**
     * Appends to whichever list is currently held; throws if none has been set on a no-arg
     * instance.
     */
    public void addBanner(BannerPopupData data) {
        banners.add(data);
    }

    public void setRewards(List<RewardPopupData> rewards) {
        this.rewards = rewards;
    }

    public List<RewardPopupData> getRewards() {
        return rewards;
    }

    public void addReward(RewardPopupData data) {
        rewards.add(data);
    }
}
