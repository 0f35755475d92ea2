/*
 * Holds the compact profile header data as public fields that callers set directly: names,
 * pictures, counts, rank and crown flags, XP and level, tournament decorations and equipped quizzy
 * items. setOnlineIndicatorVisibility turns an online flag into an Android View visibility
 * constant kept in onlineIndicatorVisibility; HeadPieceDataUi overrides it to suppress the
 * indicator on the viewer's own profile.
 */
package com.solvotec.ui.card.profile.headpiece.entity;

import android.view.View;

import java.util.ArrayList;

import app.events.QuizzyInfo;

public class MiniHeadPieceDataUi
{
	public String       displayName;
	public String       title;
	public String       age;
	public String       bio;
	public String       profilePictureUrl;
	public String       wallpaperUrl;
	public String       largeProfilePictureUrl;
	public int          playedGames;
	public int          followerCount;
	public int          followingCount;
	/**
	 * Holds a View visibility constant, View.VISIBLE or View.INVISIBLE after
	 * setOnlineIndicatorVisibility, not a boolean.
	 */
	public int          onlineIndicatorVisibility;
	public int          rank;
	/**
	 * Gates the rank badge in HeadPieceViewHolder.setProfilePicture; rank alone is not shown
	 * without it.
	 */
	public boolean      shouldShowRank;
	/**
	 * Gates the tournament crown the same way.
	 */
	public boolean      shouldShowCrown;
	public String       playerId;
	public Object       player;
	public String       tournamentCrown;
	public String       tournamentLaurel;
	public long cumulativeXp;
	/**
	 * Printed by the view holder as a plain decimal string.
	 */
	public long level;
	public int reputationPoints;
	public long nextLevelXp;
	public ArrayList<QuizzyInfo> equippedQuizzyDetails;

	public void setOnlineIndicatorVisibility(boolean isOnline)
	{
		if (isOnline)
		{
			onlineIndicatorVisibility = View.VISIBLE;
		}
		else
		{
			onlineIndicatorVisibility = View.INVISIBLE;
		}
	}

	@Override
	public String toString()
	{
		// Prints one field per line inside braces for debugging; the XP, level, reputation and
		// quizzy fields are not included.
		return "HeadPieceDataUi\n" +
				"{\n" +
				"displayName: " + displayName + "\n" +
				"age: " + age + "\n" +
				"title: " + title + "\n" +
				"bio: " + bio + "\n" +
				"rank: " + rank + "\n" +
				"profilePictureUrl: " + profilePictureUrl + "\n" +
				"largeProfilePictureUrl: " + largeProfilePictureUrl + "\n" +
				"wallpaperUrl: " + wallpaperUrl + "\n" +
				"playedGames: " + playedGames + "\n" +
				"followerCount: " + followerCount + "\n" +
				"followingCount: " + followingCount + "\n" +
				"onlineIndicatorVisibility: " + onlineIndicatorVisibility + "\n" +
				"playerId: " + playerId +"\n" +
				"tournamentCrown:"+tournamentCrown +"\n"+
				"tournamentLaurel:"+tournamentLaurel +"\n"+
				"}\n";
	}
}
