/*
 * Records one round of a match: the question shown, each side's score, answer index and answer
 * time, and the index of the correct answer. It offers checks of whether each side's answer
 * matched the correct one. It is a Parcelable written and read field by field in a fixed order, so
 * lists of rounds can travel inside GameData.
 */
package com.solvotec.ui.endgame.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.solvotec.ui.game.entity.QuestionUi;

public class RoundStats implements Parcelable
{
	private QuestionUi questionUi;
	private int playerScore = 0;
	private int opponentScore;
	/**
	 * Answer indices and the correct index all start at -1. An instance built from a QuestionUi
	 * keeps -1 until the setters run.
	 */
	private int playerAnswerIndex = -1;
	private int opponentAnswerIndex = -1;
	private int playerAnswerTime;
	private int opponentAnswerTime;
	private int correctAnswerIndex = -1;

	/**
	 * Reads the question first and then seven ints, in the same order writeToParcel writes them.
	 */
	public RoundStats (Parcel in)
		{
		questionUi = in.readParcelable(QuestionUi.class.getClassLoader());
		playerScore = in.readInt();
		opponentScore = in.readInt();
		playerAnswerIndex = in.readInt();
		opponentAnswerIndex = in.readInt();
		playerAnswerTime = in.readInt();
		opponentAnswerTime = in.readInt();
		correctAnswerIndex = in.readInt();
		}

	/**
	 * Stores only the question. Scores and times stay 0, and the three indices stay -1.
	 */
	public RoundStats(QuestionUi questionUi)
		{
		this.questionUi = questionUi;
		}

	public QuestionUi getQuestionUi()
		{
		return questionUi;
		}

	public void setQuestionUi(QuestionUi questionUi)
		{
		this.questionUi = questionUi;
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

	public int getPlayerAnswerIndex()
		{
		return playerAnswerIndex;
		}

	public int getOpponentAnswerIndex()
		{
		return opponentAnswerIndex;
		}

	public void setPlayerAnswerIndex(int playerAnswerIndex)
		{
		this.playerAnswerIndex = playerAnswerIndex;
		}

	public void setOpponentAnswerIndex(int opponentAnswerIndex)
		{
		this.opponentAnswerIndex = opponentAnswerIndex;
		}

	public int getPlayerAnswerTime()
		{
		return playerAnswerTime;
		}

	public void setPlayerAnswerTime(int playerAnswerTime)
		{
		this.playerAnswerTime = playerAnswerTime;
		}

	public int getOpponentAnswerTime()
		{
		return opponentAnswerTime;
		}

	public void setOpponentAnswerTime(int opponentAnswerTime)
		{
		this.opponentAnswerTime = opponentAnswerTime;
		}

	public int getCorrectAnswerIndex()
		{
		return correctAnswerIndex;
		}

	public void setCorrectAnswerIndex(int correctAnswerIndex)
		{
		this.correctAnswerIndex = correctAnswerIndex;
		}

	/**
	 * A plain equality test. If neither index has been set, both are -1, so this returns true.
	 * Likewise, if the player's index is 2 and the correct index is 2, it returns true.
	 */
	public boolean playerAnsweredCorrectly()
		{
		return playerAnswerIndex == correctAnswerIndex;
		}

	/**
	 * Same equality rule as for the player. When the opponent index and correct index are both
	 * left at -1, it also reports a correct answer.
	 */
	public boolean opponentAnsweredCorrectly()
		{
		return opponentAnswerIndex == correctAnswerIndex;
		}

	@Override
	public int describeContents()
		{
		return 0;
		}

	public static final Creator<RoundStats> CREATOR = new Creator<RoundStats>()
		{
		@Override
		public RoundStats createFromParcel(@NonNull Parcel in) {
			return new RoundStats(in);
			}

		@NonNull
		@Override
		public RoundStats[] newArray(int size) {
			return new RoundStats[size];
			}
		};

	/**
	 * The question is written as a nested parcelable, followed by seven ints. Any change to this
	 * order must be mirrored in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest,int flags)
		{
        dest.writeParcelable(questionUi,0);
        dest.writeInt(playerScore);
        dest.writeInt(opponentScore);
        dest.writeInt(playerAnswerIndex);
        dest.writeInt(opponentAnswerIndex);
        dest.writeInt(playerAnswerTime);
        dest.writeInt(opponentAnswerTime);
        dest.writeInt(correctAnswerIndex);
		}
}
