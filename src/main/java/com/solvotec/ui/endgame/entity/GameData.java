/*
 * Holds everything an end-of-match screen reads about one finished game (scores, levels, XP, rank,
 * rewards, banners, tournament progress, mystery boxes and per-round statistics) and moves it
 * between Android components as a Parcelable. Callers build it with the gameId constructor and
 * fill it through setters. writeToParcel flattens the fields in a fixed sequence, and the Parcel
 * constructor reads them back in exactly that sequence. Nested values go through the parcel
 * methods of their own types: Result, MatchXP, RoundStats, MysteryboxParcelable and the UI
 * entities.
 */
package com.solvotec.ui.endgame.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.solvotec.ui.game.entity.Opponent;
import com.solvotec.ui.game.entity.PlayerUi;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.popupnotifications.BannerPopupData;
import com.solvotec.ui.popupnotifications.RewardPopupData;

import java.util.ArrayList;
import java.util.List;

/**
 * A mutable bag of fields with no validation. Setters store what they are given and getters return
 * the stored references, so lists shared with a caller stay shared.
 */
public class GameData implements Parcelable
    {
    private String gameId;
    private Result result;
    private Opponent opponent;
    private PlayerUi player;
    private int matchMaxScore;
    private int playerScore;
    private int opponentScore;
    private int playerLevelBefore;
    private int playerLevelAfter;
    private int rpGained;
    private int opponentLevel;
    private TopicUi playedTopic;
    private List<RoundStats> roundStatsList;
    private boolean ghostGame;
    private long unifiedLevel;
    private long nextLevelXp;
    private long cumulativeXp;
    private boolean didLevelUp;
    /**
     * Starts at -1 rather than 0. An instance built with the gameId constructor keeps -1 until
     * setNewQuestionsCount is called, and the parcel round trip carries whatever value is held.
     */
    private int newQuestionsCount = -1;
    private int playerXpBefore;
    private int sessionLength;

    private List<RewardPopupData> rewards;
    private List<BannerPopupData> banners;
    private String entryFee;
    private MatchXP playerXp;
    /**
     * Defaults to true for a new instance. After unparceling it holds whatever value was last
     * written, so a false set before parceling survives the trip.
     */
    private boolean isFirstView = true;
    private TournamentUI tournament;
    private int winCounter;
    private int requiredWins;
    /**
     * These list fields start as empty lists, so an instance built with the gameId constructor
     * returns non-null lists here. The Parcel constructor replaces them with the lists it reads.
     */
    private ArrayList<MysteryboxParcelable> mysteryBoxes = new ArrayList<>();
    private int reputationPoints;

    private ArrayList<String> topicsIconUrl = new ArrayList<>();
    private ArrayList<Integer> topicsXp = new ArrayList<>();
    private ArrayList<String> topics = new ArrayList<>();
    private int currentRank;
    private int previousRank;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel data carries no field
     * names, so adding, removing or reordering a field in only one of the two methods shifts every
     * later read onto the wrong bytes.
     */
    public GameData (Parcel in)
		{
        gameId = in.readString();
        result = in.readParcelable(Result.class.getClassLoader());
        matchMaxScore = in.readInt();
        player = in.readParcelable(PlayerUi.class.getClassLoader());
        opponent = in.readParcelable(Opponent.class.getClassLoader());
        // A fresh ArrayList is created before readList because readList fills a list it is given.
        // Round stats, banners and rewards are therefore never null after this constructor.
        roundStatsList = new ArrayList<>();
        in.readList(roundStatsList, RoundStats.class.getClassLoader());
        playerLevelBefore = in.readInt();
        opponentLevel = in.readInt();
        playerLevelAfter = in.readInt();
        playerXpBefore = in.readInt();
        playerScore = in.readInt();
        opponentScore = in.readInt();
        playedTopic = in.readParcelable(TopicUi.class.getClassLoader());
        sessionLength = in.readInt();
        banners = new ArrayList<>();
        in.readList(banners, BannerPopupData.class.getClassLoader());
        rewards = new ArrayList<>();
        in.readList(rewards, RewardPopupData.class.getClassLoader());
        playerXp = in.readParcelable(MatchXP.class.getClassLoader());
        // isFirstView and ghostGame travel as a single byte (1 or 0), while didLevelUp travels as
        // an int. Each field must be read back with the width it was written with.
        isFirstView = in.readByte() != 0;
        entryFee = in.readString();
        tournament = in.readParcelable(TournamentUI.class.getClassLoader());
        winCounter = in.readInt();
        requiredWins = in.readInt();
        cumulativeXp = in.readLong();
        unifiedLevel = in.readLong();
        reputationPoints = in.readInt();
        nextLevelXp = in.readLong();
        didLevelUp = in.readInt() > 0;
        // readArrayList returns a new list that replaces the empty list from the field
        // initializer. The element type depends on the class loader passed here.
        mysteryBoxes = in.readArrayList(MysteryboxParcelable.class.getClassLoader());
        topicsIconUrl = in.readArrayList(String.class.getClassLoader());
        topicsXp = in.readArrayList(Integer.class.getClassLoader());
        topics = in.readArrayList(String.class.getClassLoader());
        rpGained = in.readInt();
        ghostGame = in.readByte() != 0;
        currentRank = in.readInt();
        previousRank = in.readInt();
        newQuestionsCount = in.readInt();
    }

	/**
	 * Sets only gameId. The other fields keep their Java defaults or initializers: nulls for the
	 * objects and the three lists without initializers, 0 for numbers, false for booleans, with
	 * newQuestionsCount at -1 and isFirstView at true.
	 */
	public GameData(String gameId)
		{

		this.gameId = gameId;
		}

	public String getGameId()
		{
		return gameId;
		}

	public Result getResult()
		{
		return result;
		}

	public void setResult(Result result)
		{
		this.result = result;
		}

	public PlayerUi getPlayer()
		{
		return player;
		}

	public void setPlayer(PlayerUi player)
		{
		this.player = player;
		}

	public Opponent getOpponent()
		{
		return opponent;
		}

	public void setOpponent(Opponent opponent)
		{
		this.opponent = opponent;
		}

    public TournamentUI getTournament()
        {
        return tournament;
        }

    public void setTournament(TournamentUI tournament)
        {
        this.tournament = tournament;
        }

    /**
     * entryFee has no setter. Only the Parcel constructor assigns it, so an instance built from a
     * gameId returns null here.
     */
    public String getEntryFee()
        {
        return entryFee;
        }

    /**
     * Returns the stored list itself, not a copy. This is an empty ArrayList after unparceling,
     * but null on an instance built from a gameId until setRoundStatsList is called.
     */
    public List<RoundStats> getRoundStatsList()
		{
		return roundStatsList;
		}

	public void setRoundStatsList(List<RoundStats> roundStatsList)
		{
		this.roundStatsList = roundStatsList;
		}

	public int getMatchMaxScore()
		{
		return matchMaxScore;
		}

	public void setMatchMaxScore(int matchMaxScore)
		{
		this.matchMaxScore = matchMaxScore;
		}


	public int getPlayerLevelBefore()
		{
		return playerLevelBefore;
		}

	public void setPlayerLevelBefore(int playerLevelBefore)
		{
		this.playerLevelBefore = playerLevelBefore;
		}

	public int getOpponentLevel()
		{
		return opponentLevel;
		}

	public void setOpponentLevel(int opponentLevel)
		{
		this.opponentLevel = opponentLevel;
		}

    public int getWinCounter()
        {
        return winCounter;
        }

    public void setWinCounter(int winCounter)
        {
        this.winCounter = winCounter;
        }

    public int getRequiredWins()
        {
        return requiredWins;
        }

    public void setRequiredWins(int requiredWins)
        {
        this.requiredWins = requiredWins;
        }

    public long getCumulativeXp()
        {
        return cumulativeXp;
        }

    public void setCumulativeXp(long cumulativeXp)
        {
        this.cumulativeXp = cumulativeXp;
        }

    public long getUnifiedLevel()
        {
        return unifiedLevel;
        }

    public void setUnifiedLevel(long unifiedLevel)
        {
        this.unifiedLevel = unifiedLevel;
        }

    public int getReputationPoints()
        {
        return reputationPoints;
        }

    public void setReputationPoints(int reputationPoints)
        {
        this.reputationPoints = reputationPoints;
        }

    public long getNextLevelXp()
        {
        return nextLevelXp;
        }

    public void setNextLevelXp(long nextLevelXp)
        {
        this.nextLevelXp = nextLevelXp;
        }

    public boolean getDidLevelUp()
        {
        return didLevelUp;
        }

    public void setDidLevelUp(boolean didLevelUp)
        {
        this.didLevelUp = didLevelUp;
        }

    public ArrayList<MysteryboxParcelable> getMysteryBoxes()
        {
        return mysteryBoxes;
        }

    public void setMysteryBoxes(ArrayList<MysteryboxParcelable> mysteryBoxes)
        {
        this.mysteryBoxes = mysteryBoxes;
        }

    public ArrayList<String> getTopicsIconUrl()
        {
        return topicsIconUrl;
        }

    public void setTopicsIconUrl(ArrayList<String> topicsIconUrl)
        {
        this.topicsIconUrl = topicsIconUrl;
        }

    public ArrayList<Integer> getTopicsXp()
        {
        return topicsXp;
        }

    public void setTopicsXp(ArrayList<Integer> topicsXp)
        {
        this.topicsXp = topicsXp;
        }

    public int getRpGained()
        {
        return rpGained;
        }

    public void setRpGained(int rpGained)
        {
        this.rpGained = rpGained;
        }

    public ArrayList<String> getTopics()
        {
        return topics;
        }

    public void setTopics(ArrayList<String> topics)
        {
        this.topics = topics;
        }

    /**
     * Returns 0 because none of the written values carry file descriptors.
     */
    @Override
public int describeContents()
		{
		return 0;
		}

	/**
	 * The Android framework calls this to rebuild instances from a Parcel. It delegates to the
	 * Parcel constructor, and newArray just sizes a typed array.
	 */
	public static final Creator CREATOR = new Creator()
		{
		@Override
		public GameData createFromParcel(@NonNull Parcel in) {
			return new GameData(in);
			}

		@NonNull
		@Override
		public GameData[] newArray(int size) {
			return new GameData[size];
			}
		};

	/**
	 * Writes 38 values whose sequence must mirror the Parcel constructor. Nested parcelables are
	 * written with flag 0 rather than the incoming flags. Lists go through writeList, so every
	 * element must be a type Parcel can write.
	 */
	@Override
	public void writeToParcel(Parcel dest,int flags)
		{
        dest.writeString(gameId);
        dest.writeParcelable(result,0);
        dest.writeInt(matchMaxScore);
        dest.writeParcelable(player,0);
        dest.writeParcelable(opponent,0);
        dest.writeList(roundStatsList);
        dest.writeInt(playerLevelBefore);
        dest.writeInt(opponentLevel);
        dest.writeInt(playerLevelAfter);
        dest.writeInt(playerXpBefore);
        dest.writeInt(playerScore);
        dest.writeInt(opponentScore);
        dest.writeParcelable(playedTopic,0);
        dest.writeInt(sessionLength);
        dest.writeList(banners);
        dest.writeList(rewards);
        dest.writeParcelable(playerXp,0);
        dest.writeByte((byte) (isFirstView ? 1 : 0));
        dest.writeString(entryFee);
        dest.writeParcelable(tournament,0);
        dest.writeInt(winCounter);
        dest.writeInt(requiredWins);
        dest.writeLong(cumulativeXp);
        dest.writeLong(unifiedLevel);
        dest.writeInt(reputationPoints);
        dest.writeLong(nextLevelXp);
        // Written as an int, 1 for true and 0 for false. The reader treats any value above 0 as
        // true.
        dest.writeInt(didLevelUp ? 1 : 0);
        dest.writeList(mysteryBoxes);
        dest.writeList(topicsIconUrl);
        dest.writeList(topicsXp);
        dest.writeList(topics);
        dest.writeInt(rpGained);
        dest.writeByte((byte) (ghostGame ? 1 : 0));
        dest.writeInt(currentRank);
        dest.writeInt(previousRank);
        // newQuestionsCount is the final value in the stream. New fields appended here must also
        // be read last in the Parcel constructor.
        dest.writeInt(newQuestionsCount);
        }


    public void setPlayerXpBefore(int playerXpBefore)
        {
        this.playerXpBefore = playerXpBefore;
        }

    public int getPlayerXpBefore()
        {
        return playerXpBefore;
        }

    public int getPlayerLevelAfter()
		{
		return playerLevelAfter;
		}

	public void setPlayerLevelAfter(int playerLevelAfter)
		{
		this.playerLevelAfter = playerLevelAfter;
		}

	public int getPlayerScore()
		{
		return playerScore;
		}

	public void setPlayerScore(int playerScore)
		{
		this.playerScore = playerScore;
		}

	public int getOpponentScore()
		{
		return opponentScore;
		}

	public void setOpponentScore(int opponentScore)
		{
		this.opponentScore = opponentScore;
		}

	public TopicUi getPlayedTopic()
		{
		return playedTopic;
		}

	public void setPlayedTopic(TopicUi playedTopic)
		{
		this.playedTopic = playedTopic;
		}

	public boolean isGhostGame()
		{
		return ghostGame;
		}

	public void setGhostGame(boolean ghostGame)
		{
		this.ghostGame = ghostGame;
		}

	public MatchXP getPlayerXp()
		{
		return playerXp;
		}

	public void setPlayerXp(MatchXP playerXp)
		{
		this.playerXp = playerXp;
		}


    public int getNewQuestionsCount()
        {
        return newQuestionsCount;
        }

    public void setNewQuestionsCount(int newQuestionsCount)
        {
        this.newQuestionsCount = newQuestionsCount;
        }

	public void setBanners(List<BannerPopupData> bannerPopups)
		{
		banners = bannerPopups;
		}

	public List<BannerPopupData> getBanners()
		{
		return banners;
		}

	public void setRewards(List<RewardPopupData> rewards)
		{
		this.rewards = rewards;
		}

	public List<RewardPopupData> getRewards()
		{
		return rewards;
		}

    public boolean isFirstView()
        {
        return isFirstView;
        }

    public void setIsFirstView(boolean isFirstView)
        {
        this.isFirstView = isFirstView;
        }

    public int getCurrentRank()
        {
        return currentRank;
        }

    public void setCurrentRank(int currentRank)
        {
        this.currentRank = currentRank;
        }

    public int getPreviousRank()
        {
        return previousRank;
        }

    public void setPreviousRank(int previousRank)
        {
        this.previousRank = previousRank;
        }
    }
