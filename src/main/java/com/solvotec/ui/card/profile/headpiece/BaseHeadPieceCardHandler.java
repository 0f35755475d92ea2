/*
 * Default head-piece card handler in which every callback only writes a debug log line under
 * LOGTAG. Subclasses override the events they act on, and any event they leave alone is just
 * logged. getLocale returns an empty string rather than null unless a subclass overrides it.
 */
package com.solvotec.ui.card.profile.headpiece;

import android.util.Log;
import android.view.View;

import com.solvotec.ui.card.profile.headpiece.entity.HeadPieceDataUi;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.type.FollowState;
import com.solvotec.ui.widget.bannerPager.BannerData;

public class BaseHeadPieceCardHandler<T> extends BaseCardHandler<T> {
	/**
	 * The card passes the whole HeadPieceDataUi for play, report and share, but only the playerId
	 * for chat, followers and following.
	 */
	protected void onReportClicked(View v, HeadPieceDataUi cardData) {
		Log.d(LOGTAG, "onReportClicked()");
	}

	protected void onPlayClicked(View v, HeadPieceDataUi cardData) {
		Log.d(LOGTAG, "onPlayClicked()");
	}

	protected void onFollowClicked(FollowState currentState) {
		Log.d(LOGTAG, "onFollowClicked()");
	}

	protected void onChatClicked(View v, String playerId) {
		Log.d(LOGTAG, "onChatClicked()");
	}

	protected void onFollowersClicked(View v, String playerId) {
		Log.d(LOGTAG, "onFollowersClicked()");
	}

	protected void onFollowingClicked(View v, String playerId) {
		Log.d(LOGTAG, "onFollowingClicked()");
	}

	protected void onProfilePictureClicked(View v) {
		Log.d(LOGTAG, "onProfilePictureClicked()");
	}

	protected void onBannerClicked(BannerData cardData) {
		Log.d(LOGTAG, "onBannerClicked()");
	}

	protected void onGamesClicked(boolean isMyProfile) {
		Log.d(LOGTAG, "onGamesClicked()");
	}

	protected void onRootViewClicked(String playerId) {
		Log.d(LOGTAG, "onRootViewClicked()");
	}

	protected void onShareClicked(HeadPieceDataUi cardData) {
		Log.d(LOGTAG, "onShareClicked()");
	}

	protected void onGemsCountClicked() {
		Log.d(LOGTAG, "onGemsCountClicked()");
	}

	protected void onProfileNameClicked(String playerId) {
		Log.d(LOGTAG, "onProfileNameClicked()");
	}

	/**
	 * The log text for this event reads onFreecoinClicked(), so search the logs for that string.
	 */
	protected void onFreeAdClicked() {
		Log.d(LOGTAG, "onFreecoinClicked()");
	}

	protected void onQuizzyClicked() {
		Log.d(LOGTAG, "onQuizzyClicked()");
	}

	/**
	 * Subclasses override this to supply a real locale.
	 */
	protected String getLocale() {
		return "";
	}
}
