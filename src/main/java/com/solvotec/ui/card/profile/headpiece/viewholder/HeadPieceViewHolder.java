/*
 * Binds a HeadPieceDataUi to the full profile header layout on top of the compact header that
 * MiniHeadPieceViewHolder handles. The constructor looks up the views and tags each clickable one
 * with a ButtonType, so the single listener given to setOnClickListener can tell the buttons apart
 * by tag. setData runs the superclass binding first, then fills bio, last-active text, the report
 * icon, banners, flag and location, and hides the buttons on the viewer's own profile.
 * setProfilePicture and setData both cast their argument to HeadPieceDataUi, so passing a plain
 * MiniHeadPieceDataUi throws ClassCastException. featureAccessHelper is filled by injection after
 * construction, not by the constructor.
 */
package com.solvotec.ui.card.profile.headpiece.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.ui.BorderedFlagTransformation;
import com.solvotec.ui.R;
import com.solvotec.ui.card.profile.headpiece.entity.HeadPieceDataUi;
import com.solvotec.ui.card.profile.headpiece.entity.MiniHeadPieceDataUi;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.translation.format.FormatHelper;
import com.solvotec.ui.core.widget.SolvoTecButton;
import com.solvotec.ui.core.widget.SolvoTecButtonWithCharge;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.LargeProfilePicture;
import com.solvotec.ui.widget.SolvoTecFollowButtonWrapper;
import com.solvotec.ui.widget.bannerPager.BannerPagerWidget;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class HeadPieceViewHolder extends MiniHeadPieceViewHolder
{
	public View locationGroup;
	public TextView locationLabel;
	public ImageView flag;
	public BannerPagerWidget pagerWidget;
	public TextView lastActiveLabel;
	public View buttonGroup;
	public ImageView reportBtn;
	public TextView followBtn;
	public SolvoTecFollowButtonWrapper followButtonWrapper;
	public SolvoTecButtonWithCharge playBtn;
	public TextView chatBtn;
	public TextView shareBtn;
	public View privateIndicator;

	public View profilePicture;

	@Inject
	FeatureAccessHelper featureAccessHelper;

	public HeadPieceViewHolder(View view, FormatHelper ui, TranslationHandler translationHandler, Router router)
	{
		super(view, ui, translationHandler, router);

		locationGroup = view.findViewById(R.id.location_group);
		locationLabel = (TextView) view.findViewById(R.id.location_label);

		flag = (ImageView) view.findViewById(R.id.flag);
		pagerWidget = (BannerPagerWidget) view.findViewById(R.id.banners);
		lastActiveLabel = (TextView) view.findViewById(R.id.last_active_label);

		buttonGroup = view.findViewById(R.id.button_group);
		reportBtn = (ImageView) view.findViewById(R.id.report_btn);
		// Tags carry the ButtonType that a shared click listener reads to decide which action was
		// pressed.
		reportBtn.setTag(ButtonType.REPORT);
		followBtn = (TextView) view.findViewById(R.id.follow_btn);
		followBtn.setTag(ButtonType.FOLLOW);
		// follow_btn must be a SolvoTecButton in the layout, or this cast throws.
		followButtonWrapper = new SolvoTecFollowButtonWrapper((SolvoTecButton)followBtn);
		playBtn = (SolvoTecButtonWithCharge) view.findViewById(R.id.play_btn);
		playBtn.setTag(ButtonType.PLAY);
		chatBtn = (TextView) view.findViewById(R.id.chat_btn);
		chatBtn.setTag(ButtonType.CHAT);
		shareBtn = (TextView) view.findViewById(R.id.share_btn);
		shareBtn.setTag(ButtonType.SHARE);

		privateIndicator = view.findViewById(R.id.private_indicator);

		// This view must be a LargeProfilePicture in the layout, because setProfilePicture casts
		// it to that type.
		profilePicture = view.findViewById(R.id.large_profile_picture);
		profilePicture.setTag(ButtonType.PROFILE_PICTURE);

		// Reassigned from this layout's level view so setData can write the level number into it.
		tvLevel = (TextView) view.findViewById(R.id.level);
	}

	@Override
	public void setProfilePicture(MiniHeadPieceDataUi data, Picasso picasso)
	{
		((LargeProfilePicture) profilePicture).setProfilePicture(picasso, data.profilePictureUrl);
		((LargeProfilePicture) profilePicture).setRibbons(((HeadPieceDataUi)data).ribbons);

		// The rank badge is set only when shouldShowRank is true; a rank value alone does nothing.
		if (data.shouldShowRank) {
			((LargeProfilePicture) profilePicture).showRank(data.rank);
		}

		if (data.shouldShowCrown) {
			showTournamentCrown((HeadPieceDataUi) data);
		}

		((LargeProfilePicture) profilePicture).setLaurel(((HeadPieceDataUi)data).tournamentLaurel);
	}

	private void showTournamentCrown(HeadPieceDataUi data) {
		((LargeProfilePicture)profilePicture).setCrown(data.tournamentCrown);
	}

	@Override
	public void setData(MiniHeadPieceDataUi data, Picasso picasso, Context context)
	{
		// Superclass binding runs first so the bio and visibility settings below take precedence
		// over whatever it set.
		super.setData(data, picasso, context);

		HeadPieceDataUi headPieceDataUi = (HeadPieceDataUi) data;

		bioLabel.setText(data.bio);
		// Only null hides the label; an empty string keeps it visible but blank.
		bioLabel.setVisibility(data.bio == null ? View.GONE : View.VISIBLE);
		lastActiveLabel.setText(headPieceDataUi.lastActive);
		lastActiveLabel.setVisibility(headPieceDataUi.lastActive == null ? View.GONE : View.VISIBLE);

		reportBtn.setImageResource(headPieceDataUi.isBlocked ? R.drawable.profile_icon_blocked : R.drawable.icon_profile_exclamation);

		if (headPieceDataUi.bannerData != null && !headPieceDataUi.bannerData.isEmpty())
		{
			// isMyProfile is passed so the pager can vary banner handling for the viewer's own
			// profile.
			pagerWidget.setBannerData(headPieceDataUi.bannerData, headPieceDataUi.isMyProfile());
			pagerWidget.setVisibility(View.VISIBLE);
		}
		else
		{
			pagerWidget.setVisibility(View.GONE);
		}

		// On the viewer's own profile the follow, play and chat group and the report button are
		// removed with GONE, so they take no space.
		buttonGroup.setVisibility(headPieceDataUi.isMyProfile() ? View.GONE : View.VISIBLE);
		reportBtn.setVisibility(headPieceDataUi.isMyProfile() ? View.GONE : View.VISIBLE);

		// Android resource ids are positive, so 0 works as the no-flag marker.
		if (headPieceDataUi.flagResId > 0)
		{
			flag.setVisibility(View.VISIBLE);
			// Density scales the white border to the screen, so at density 2.0 each border unit
			// covers two pixels.
			final float density = context.getResources().getDisplayMetrics().density;
			picasso.load(headPieceDataUi.flagResId)
					.transform(new BorderedFlagTransformation(Color.WHITE, density))
					.into(flag);
		}
		else
		{
			flag.setVisibility(View.GONE);
		}

		locationLabel.setText(headPieceDataUi.location);
		// Hiding the whole group, not just the label, also removes the flag and icon space when
		// location is null.
		locationGroup.setVisibility(headPieceDataUi.location != null ? View.VISIBLE : View.GONE);

		// level is a long, so String.valueOf prints it as a plain decimal, for example 12 becomes
		// "12".
		tvLevel.setText(String.valueOf(data.level));
		setupLevelProgressbar(data);
	}

	/**
	 * One listener serves every button; it tells them apart by the ButtonType tags set in the
	 * constructor.
	 */
	public void setOnClickListener(View.OnClickListener listener)
	{
		reportBtn.setOnClickListener(listener);
		profilePicture.setOnClickListener(listener);

		followBtn.setOnClickListener(listener);
		playBtn.setOnClickListener(listener);
		chatBtn.setOnClickListener(listener);
		// Banner taps reach the same listener through the pager widget.
		pagerWidget.setBannerOnClickListener(listener);
	}

}
