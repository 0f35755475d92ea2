/*
 * Holds the full profile header data that HeadPieceViewHolder binds, adding location, last-active
 * text, flag, ribbons, block state, banners and a profile type to the compact header fields.
 * profileType drives isMyProfile and isPrivateProfile, which hide the online indicator here and
 * the button group and report button in the view holder when the profile is the viewer's own.
 */
package com.solvotec.ui.card.profile.headpiece.entity;

import android.view.View;

import com.solvotec.ui.widget.bannerPager.BannerData;

import java.util.List;

public class HeadPieceDataUi extends MiniHeadPieceDataUi
{
	public String         location;
	public String         lastActive;
	/**
	 * Drawable resource id for the country flag; the view holder shows the flag only when this is
	 * above 0.
	 */
	public int            flagResId;
	public int            ribbons;
	public boolean        isBlocked;
	public ProfileType    profileType;
	/**
	 * A null or empty list hides the banner pager entirely.
	 */
	public List<BannerData> bannerData;
	public boolean hasRequested;
	// These hide the fields of the same name in MiniHeadPieceDataUi
	public Object player;
	public String playerId;
	/**
	 * Reads through a MiniHeadPieceDataUi reference get the superclass copies, so
	 * setProfilePicture casts to this class before reading tournamentCrown and tournamentLaurel.
	 */
	public String tournamentCrown;
	public String tournamentLaurel;

	public boolean isMyProfile()
	{
		return profileType == ProfileType.MINE;
	}

	public boolean isPrivateProfile()
	{
		return profileType == ProfileType.PRIVATE;
	}

	@Override
	public void setOnlineIndicatorVisibility(boolean isOnline)
	{
		// The viewer's own profile never shows the indicator: MINE with isOnline true still gives
		// INVISIBLE, which keeps the indicator's layout space unlike GONE.
		if (!isMyProfile() && isOnline)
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
		// The playerId and tournament values printed here are this class's hidden copies, not the
		// superclass fields.
		return "HeadPieceDataUi\n" +
				"{\n" +
				"displayName: " + displayName + "\n" +
				"age: " + age + "\n" +
				"title: " + title + "\n" +
				"location: " + location + "\n" +
				"bio: " + bio + "\n" +
				"lastActive: " + lastActive + "\n" +
				"profilePictureUrl: " + profilePictureUrl + "\n" +
				"largeProfilePictureUrl: " + largeProfilePictureUrl + "\n" +
				"wallpaperUrl: " + wallpaperUrl + "\n" +
				"playedGames: " + playedGames + "\n" +
				"followerCount: " + followerCount + "\n" +
				"followingCount: " + followingCount + "\n" +
				"flagResId: " + flagResId + "\n" +
				"onlineIndicatorVisibility: " + onlineIndicatorVisibility + "\n" +
				"ribbons: " + ribbons + "\n" +
				"isBlocked: " + isBlocked + "\n" +
				"profileType: " + profileType + "\n" +
				"bannerData: " + bannerData + "\n" +
				"playerId: " + playerId +"\n" +
				"tournamentCrown:"+tournamentCrown +"\n"+
				"tournamentLaurel:"+tournamentLaurel +"\n"+
				"}\n";
	}

	public enum ProfileType{
		MINE,
		OTHER,
		PRIVATE;

		/**
		 * Ownership wins over privacy: (true, true) gives MINE, and only (false, false) gives
		 * OTHER.
		 */
		public static ProfileType getProfileType(boolean isMyProfile, boolean isPrivateProfile){
			if(isMyProfile) return MINE;
			if(isPrivateProfile) return PRIVATE;
			return OTHER;
		}
	}
}
