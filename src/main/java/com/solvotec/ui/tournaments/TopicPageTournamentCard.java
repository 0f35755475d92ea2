/*
 * Shows a tournament banner card on a topic page with the podium, the viewer's rank, a facepile of
 * followed players and a prize popup. setupCardView subscribes to observables carried by the card
 * data: the leaderboard feeds setTopThreePlayers, the followers feed the facepile, and an optional
 * rank response feeds the rank label. Observer results are moved to the UI thread before they
 * touch views. updateCardView sets the title, sorts the rewards and colours the three podium
 * borders. Injected fields come from the members adapter. featureAccessHelper and
 * tournamentManager are assigned only by the four-argument constructor, and setupCardView reads
 * both.
 */
package com.solvotec.ui.tournaments;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.LabelProvider;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.service.model.tournaments.api.reponse.PlayerTournamentRankResponse;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.R;
import com.solvotec.ui.RoundCornerTransformation;
import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.card.CardType;
import com.solvotec.ui.core.imageview.TintableImageView;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.typeface.GothamTextView;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.popupnotifications.TournamentPrizePopup;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.router.Router;
import com.squareup.picasso.Picasso;

import app.events.PlayerScore;
import app.events.TournamentRewardTier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import com.solvotec.ui.core.widget.RoundedImageView;

public class TopicPageTournamentCard extends BaseCardView<TopicPageTournamentCardDataUi, TournamentCardHandler, TopicPageTournamentCard.ViewHolder> {

	/**
	 * Holds the first follower's name after truncation; the second and later facepile updates
	 * reuse it in their text.
	 */
	private String            playerName              = "";
	/**
	 * Passed to every RoundCornerTransformation this card creates.
	 */
	private final float       RADIUS_RATIO            = 0.125f;

	/**
	 * Parsed with Color.parseColor in updateCardView for the borders of podium photos one, two and
	 * three.
	 */
	private       String                            RANK_ONE_PROFILE_BORDER_COLOR   = "#FFB41D";
	private       String                            RANK_TWO_PROFILE_BORDER_COLOR   = "#E5E5E5";
	private       String                            RANK_THREE_PROFILE_BORDER_COLOR = "#C65C0C";

	@Inject
	FeedHeaderCardHelper feedHeaderCardHelper;

	@Inject
	PopupNotificationsLayer popupNotificationsLayer;

	@Inject
	Picasso picasso;

	@Inject
    TranslationHandler translationHandler;

	@Inject
	Router router;

	@Inject
	Bundler bundler;

	@Inject
	AnalyticsManager        analyticsManager;

	/**
	 * Only getValue() is read here, and it is passed into the prize popup.
	 */
	@Inject
	LabelProvider shareLogicAnalytics;

	/**
	 * Points at the card data's reward list itself, so the sort in updateCardView reorders that
	 * list in place.
	 */
	List<TournamentRewardTier> rewards;

	/**
	 * One instance is shared by every facepile image load.
	 */
	private final RoundCornerTransformation roundCornerTransformation;

	private FeatureAccessHelper featureAccessHelper;

	private TournamentManager tournamentManager;

	/**
	 * Caches the card's views by id. There are two facepile sets: the plain follower views and the
	 * Classic variants, chosen by isClassicTournamentUi.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {

		public final GothamTextView            tournamentTitle;
		public final GothamTextView            playerRank;
		public final HexagonMaskImageView playerOneProfilePhoto;
		public final HexagonMaskImageView playerTwoProfilePhoto;
		public final HexagonMaskImageView playerThreeProfilePhoto;
		public       RoundedImageView followerOne;
		public       RoundedImageView followerTwo;
		public       RoundedImageView followerThree;
		public       GothamTextView   playerFacepileInfo;
		public       TintableImageView goldTint;
		public       GothamTextView   rankOnePlayer;
		public       GothamTextView      rankTwoPlayer;
		public GothamTextView      rankThreePlayer;
		public ImageView      rankViewBg;
		public ImageView      playerOneCrownView;
		public ImageView      playerTwoCrownView;
		public ImageView      playerThreeCrownView;
		public TextView       infoText;
		public ImageView      tournamentBanner;
		public ImageView      oldPrizeIcon;
		public LinearLayout   prizeBannerLayout;
		public LinearLayout   seePrizeTextLayout;
		public LinearLayout   facepileLayout;
		public RoundedImageView followerOneClassic;
		public RoundedImageView followerTwoClassic;
		public RoundedImageView followerThreeClassic;
		public GothamTextView   classicPlayerFacepileInfo;

		public ViewHolder(View view) {
			super(view);

			tournamentTitle = (GothamTextView) view.findViewById(R.id.title);
			playerRank = (GothamTextView) view.findViewById(R.id.rank);
			playerOneProfilePhoto = (HexagonMaskImageView) view.findViewById(R.id.rank_one_icon_url);
			playerTwoProfilePhoto =  (HexagonMaskImageView) view.findViewById(R.id.rank_two_icon_url);
			playerThreeProfilePhoto = (HexagonMaskImageView) view.findViewById(R.id.rank_three_icon_url);
			followerOne = (RoundedImageView) view.findViewById(R.id.friend1_playing_tournament);
			followerTwo = (RoundedImageView) view.findViewById(R.id.friend2_playing_tournament);
			followerThree = (RoundedImageView) view.findViewById(R.id.friend3_playing_tournament);
			playerFacepileInfo = (GothamTextView) view.findViewById(R.id.friends_playing_tournament_info1);
			goldTint = (TintableImageView) view.findViewById(R.id.gold_tint);
			rankOnePlayer = (GothamTextView) view.findViewById(R.id.rank_one_player);
			rankTwoPlayer = (GothamTextView) view.findViewById(R.id.rank_two_player);
			rankThreePlayer = (GothamTextView) view.findViewById(R.id.rank_three_player);
			rankViewBg = (ImageView) view.findViewById(R.id.rank_view_bg);
			playerOneCrownView = (ImageView) view.findViewById(R.id.tournament_crown_view_first_player);
			playerTwoCrownView = (ImageView) view.findViewById(R.id.tournament_crown_view_second_player);
			playerThreeCrownView = (ImageView) view.findViewById(R.id.tournament_crown_view_third_player);
			infoText = (TextView) view.findViewById(R.id.info_text);
			tournamentBanner = (ImageView) view.findViewById(R.id.flag);
			oldPrizeIcon = (ImageView) view.findViewById(R.id.prize_info);
			prizeBannerLayout = (LinearLayout) view.findViewById(R.id.prize_banner_layout);
			seePrizeTextLayout = (LinearLayout) view.findViewById(R.id.see_prize_layout);
			facepileLayout = (LinearLayout) view.findViewById(R.id.facepile_layout);
			followerOneClassic = (RoundedImageView) view.findViewById(R.id.friend1_playing_tournament_classic);
			followerTwoClassic = (RoundedImageView) view.findViewById(R.id.friend2_playing_tournament_classic);
			followerThreeClassic = (RoundedImageView) view.findViewById(R.id.friend3_playing_tournament_classic);
			classicPlayerFacepileInfo = (GothamTextView) view.findViewById(R.id.friends_playing_tournament_info1_classic);
		}
	}

	/**
	 * Leaves featureAccessHelper and tournamentManager unset.
	 */
	public TopicPageTournamentCard(final Context context, final TopicPageTournamentCardDataUi cardData,
			BaseCardHandlerProvider<TournamentCardHandler> tournamentCardHandlerBaseCardHandlerProvider) {
		super(context, R.layout.card_topic_page_tournament_banner, cardData, tournamentCardHandlerBaseCardHandlerProvider);
		roundCornerTransformation = new RoundCornerTransformation(RADIUS_RATIO);
	}

	/**
	 * The only constructor that supplies the helpers setupCardView and the rank observer depend
	 * on.
	 */
	public TopicPageTournamentCard(final Context context, final TopicPageTournamentCardDataUi cardData, FeatureAccessHelper featureAccessHelper, TournamentManager tournamentManager) {
		super(context, R.layout.card_topic_page_tournament_banner,  cardData);
		roundCornerTransformation = new RoundCornerTransformation(RADIUS_RATIO);
		this.featureAccessHelper = featureAccessHelper;
		this.tournamentManager = tournamentManager;
	}

	/**
	 * Builds a card with no data; getCardData() is null until data is provided.
	 */
	public TopicPageTournamentCard(final Context context) {
		super(context, R.layout.card_topic_page_tournament_banner, null);
		roundCornerTransformation = new RoundCornerTransformation(RADIUS_RATIO);
	}

	@Override
	protected void init(Context context, int layoutId, TopicPageTournamentCardDataUi cardData) {
		super.init(context, layoutId, cardData);
	}

	/**
	 * Wires the three data observables, the prize click targets, the rank label and the layout
	 * variant. Observer errors do not change the views; the followers observer only logs.
	 */
	@Override
	protected void setupCardView(final Context cardContext, final ViewHolder newViewHolder) {

		cardViewHolder = newViewHolder;
		final TopicPageTournamentCardDataUi cardData = getCardData();
		// Leaderboard errors are swallowed, so the podium keeps whatever setup left, with the
		// labels hidden.
		Observer<List<PlayerScore>> leaderboardObserver = new Observer<List<PlayerScore>>() {
			@Override public void onCompleted() {
			}

			@Override public void onError(Throwable e) {
			}

			@Override
			public void onNext(final List<PlayerScore> topRankedPlayers) {
				runInUiThread(new Runnable() {
					@Override public void run() {
						setTopThreePlayers(topRankedPlayers, cardViewHolder.playerOneProfilePhoto,
								cardViewHolder.playerTwoProfilePhoto,
								cardViewHolder.playerThreeProfilePhoto,
								cardViewHolder.rankOnePlayer,
								cardViewHolder.rankTwoPlayer,
								cardViewHolder.rankThreePlayer,
								cardViewHolder.playerRank,
								cardViewHolder.rankViewBg, cardViewHolder.playerOneCrownView
								,  cardViewHolder.playerTwoCrownView,
								 cardViewHolder.playerThreeCrownView);
					}
				});

			}
		};
		// No unsubscription is kept, so the observer stays attached for as long as the observable
		// holds it.
		cardData.leaderboardObserver.subscribe(leaderboardObserver);


		cardViewHolder.rankViewBg.setVisibility(View.VISIBLE);

		// A null list hides all three podium name labels (INVISIBLE, so they keep their space)
		// until the leaderboard emits.
		setTopThreePlayers(null, cardViewHolder.playerOneProfilePhoto, cardViewHolder.playerTwoProfilePhoto,
				cardViewHolder.playerThreeProfilePhoto, cardViewHolder.rankOnePlayer, cardViewHolder.rankTwoPlayer,
				cardViewHolder.rankThreePlayer, cardViewHolder.playerRank, cardViewHolder.rankViewBg, cardViewHolder.playerOneCrownView
				, cardViewHolder.playerTwoCrownView, cardViewHolder.playerThreeCrownView);

		feedHeaderCardHelper.setCardAsHeader(newViewHolder);

		// getCardData() is read at click time, so the popup reflects the data current when tapped.
		// The cast requires tournamentRewards to be an ArrayList at runtime.
		newViewHolder.prizeBannerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				TournamentPrizePopup popup = new TournamentPrizePopup((ArrayList<TournamentRewardTier>) getCardData().tournamentRewards, popupNotificationsLayer.getPopupNotificationsListHandler(),
						translationHandler, getCardData().playerManager, analyticsManager,getCardData().tournamentTitle, getCardData().tournamentType, shareLogicAnalytics.getValue ()
						, getCardData().isTournamentWithHOF);
				popupNotificationsLayer.showNotificationCard(popup);
			}
		});

		// The classic layout's prize icon opens the same popup as the banner.
		newViewHolder.oldPrizeIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				TournamentPrizePopup popup = new TournamentPrizePopup((ArrayList<TournamentRewardTier>) getCardData().tournamentRewards, popupNotificationsLayer.getPopupNotificationsListHandler(),
						translationHandler, getCardData().playerManager, analyticsManager, getCardData().tournamentTitle, getCardData().tournamentType, shareLogicAnalytics.getValue()
						, getCardData().isTournamentWithHOF);
				popupNotificationsLayer.showNotificationCard(popup);
			}
		});


		// The rank comes from the live response unless none is supplied or the card came from
		// play-now. In those cases the static cardData.rank is used, and 0 shows " -".
		if (cardData.playerTournamentRankResponseObservable != null && !cardData.isFromPlayNow) {
			cardData.playerTournamentRankResponseObservable.subscribe(new Observer<PlayerTournamentRankResponse>() {
				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {

				}

				@Override
				public void onNext(final PlayerTournamentRankResponse response) {
					// post() queues the update on the label's UI thread. A response whose
					// tournamentId is null changes nothing, not even the cache.
					cardViewHolder.playerRank.post(new Runnable() {
						@Override
						public void run() {
							if (response.tournamentId != null) {
								// Caches the rank per tournament in tournamentManager, storing 0L
								// when the rank is null.
								tournamentManager.playerRankForTournaments.put(response.tournamentId, response != null && response.playerRank != null ? response.playerRank : 0L);
								// A rank of null or 0 shows " -" and leaves visibility as it was;
								// only a real rank forces the label visible.
								if (response.playerRank != null && response.playerRank != 0L) {
									cardViewHolder.playerRank.setText(translationHandler.translate("[[tournament-results-scene.your-rank]]", response.playerRank));
									cardViewHolder.playerRank.setVisibility(View.VISIBLE);
								} else
									cardViewHolder.playerRank.setText(translationHandler.translate("[[tournament-results-scene.your-rank]]", " -"));
							}
						}
					});

				}
			});
		}else if(cardData.rank == 0){
			// With no live source, rank 0 gets the dash placeholder without changing visibility.
			newViewHolder.playerRank.setText(translationHandler.translate("[[tournament-results-scene.your-rank]]", " -"));
		}else{
			newViewHolder.playerRank.setText(translationHandler.translate("[[tournament-results-scene.your-rank]]", cardData.rank));
			newViewHolder.playerRank.setVisibility(View.VISIBLE);
		}
		// Walks the followers and counts only non-null entries. The first three get an avatar, a
		// visible slot and a profile tap. Counting goes past three so the summary text reflects
		// the total.
		Observer<List<PlayerScore>> followersObserver = new Observer<List<PlayerScore>>() {
			@Override public void onCompleted() {
			}

			@Override public void onError(Throwable e) {
				Log.i("TopicPageTournamentCard", "Error in followersObserver");
			}

			@Override public void onNext(final List<PlayerScore> followers) {
				runInUiThread(new Runnable() {
					@Override public void run() {
						int playerCount = 0;
						if (followers != null) {
							for (final PlayerScore follower : followers) {
								if (follower != null) {
									playerCount++;

									// Slot one sets playerName. In the regular layout, names over
									// 36 characters keep 35 plus "...", so a 40-character name
									// becomes 38. In the classic layout the limit is 12, so a
									// 13-character name becomes 11 characters plus "...".
									if (playerCount == 1) {

										if (!featureAccessHelper.isClassicTournamentUi()) {

											// The square size in pixels is xdpi / DENSITY_DEFAULT
											// (160) * 40, rounded. For example, xdpi 320 gives 80
											// px.
											Picasso.with(cardContext).load(follower.player.getPictureUrl()).transform(roundCornerTransformation).
													resize(Math.round(cardContext.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT * 40f),
															Math.round(cardContext.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT * 40f)

													).placeholder(R.drawable.default_avatar).
													into(cardViewHolder.followerOne);
											// A null name becomes "" so the length check and the
											// translation never see null.
											playerName = follower.player.name != null ? follower.player.name : "";
											cardViewHolder.followerOne.setVisibility(View.VISIBLE);
											cardViewHolder.followerTwo.setVisibility(View.GONE);
											cardViewHolder.followerThree.setVisibility(View.GONE);
											cardViewHolder.playerFacepileInfo.setVisibility(View.VISIBLE);
											if (playerName.length() > 36) {
												playerName = playerName.substring(0, 35) + "...";
											}
											cardViewHolder.playerFacepileInfo
													.setText(translationHandler.translate("[[tournament-facepile-player-info-text-count-one]]", playerName));
											cardViewHolder.followerOne.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View view) {
													// follower is final and captured, so each avatar
													// opens the profile of the follower it shows.
													router.displayScene(ProfileScene.class, bundler.createPlayerBundle(follower.player.id));
												}
											});
										} else {
											Picasso.with(cardContext).load(follower.player.getPictureUrl()).transform(roundCornerTransformation).
													resize(Math.round(cardContext.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT * 40f),
															Math.round(cardContext.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT * 40f)

													).placeholder(R.drawable.default_avatar).
													into(cardViewHolder.followerOneClassic);

											playerName = follower.player.name != null ? follower.player.name : "";
											cardViewHolder.followerOneClassic.setVisibility(View.VISIBLE);
											cardViewHolder.followerTwoClassic.setVisibility(View.GONE);
											cardViewHolder.followerThreeClassic.setVisibility(View.GONE);
											cardViewHolder.classicPlayerFacepileInfo.setVisibility(View.VISIBLE);
											if (playerName.length() > 12) {
												playerName = playerName.substring(0, 11) + "...";
											}
											cardViewHolder.classicPlayerFacepileInfo.setText(translationHandler.translate("[[tournament-facepile-player-info-text-count-one]]", playerName));
											cardViewHolder.followerOneClassic.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View view) {
													router.displayScene(ProfileScene.class, bundler.createPlayerBundle(follower.player.id));
												}
											});
										}
									} else if (playerCount == 2) {
										// At count two, the slot-two avatar loads and slots one
										// and two become visible. The text uses the count-two key
										// with the first follower's name.
										if (!featureAccessHelper.isClassicTournamentUi()) {
											Picasso.with(cardContext).load(follower.player.getPictureUrl()).transform(roundCornerTransformation).
													resize(Math.round(cardContext.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT * 40f),
															Math.round(cardContext.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT * 40f)

													).placeholder(R.drawable.default_avatar).
													into(cardViewHolder.followerTwo);

											cardViewHolder.followerOne.setVisibility(View.VISIBLE);

											cardViewHolder.followerTwo.setVisibility(View.VISIBLE);
											cardViewHolder.followerThree.setVisibility(View.GONE);
											cardViewHolder.playerFacepileInfo.setVisibility(View.VISIBLE);

											cardViewHolder.playerFacepileInfo
													.setText(translationHandler.translate("[[tournament-facepile-player-info-text-count-two]]", playerName));
											cardViewHolder.followerTwo.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View view) {
													router.displayScene(ProfileScene.class, bundler.createPlayerBundle(follower.player.id));
												}
											});
										} else {
											Picasso.with(cardContext).load(follower.player.getPictureUrl()).transform(roundCornerTransformation).
													resize(Math.round(cardContext.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT * 40f),
															Math.round(cardContext.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT * 40f)

													).placeholder(R.drawable.default_avatar).
													into(cardViewHolder.followerTwoClassic);
											cardViewHolder.followerOneClassic.setVisibility(View.VISIBLE);

											cardViewHolder.followerTwoClassic.setVisibility(View.VISIBLE);
											cardViewHolder.followerThreeClassic.setVisibility(View.GONE);
											cardViewHolder.classicPlayerFacepileInfo.setVisibility(View.VISIBLE);

											cardViewHolder.classicPlayerFacepileInfo.setText(translationHandler.translate("[[tournament-facepile-player-info-text-count-two]]", playerName));
											cardViewHolder.followerTwoClassic.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View view) {
													router.displayScene(ProfileScene.class, bundler.createPlayerBundle(follower.player.id));
												}
											});
										}
									} else if (playerCount == 3) {
										// At count three, the third avatar shows and no text is
										// set here; the playerCount > 2 block below writes it.
										if (!featureAccessHelper.isClassicTournamentUi()) {
											Picasso.with(cardContext).load(follower.player.getPictureUrl()).transform(roundCornerTransformation).
													resize(Math.round(cardContext.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT * 40f),
															Math.round(cardContext.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT * 40f)

													).placeholder(R.drawable.default_avatar).
													into(cardViewHolder.followerThree);
											cardViewHolder.followerOne.setVisibility(View.VISIBLE);

											cardViewHolder.followerTwo.setVisibility(View.VISIBLE);
											cardViewHolder.followerThree.setVisibility(View.VISIBLE);
											cardViewHolder.playerFacepileInfo.setVisibility(View.VISIBLE);
											cardViewHolder.followerThree.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View view) {
													router.displayScene(ProfileScene.class, bundler.createPlayerBundle(follower.player.id));
												}
											});
										} else {
											Picasso.with(cardContext).load(follower.player.getPictureUrl()).transform(roundCornerTransformation)
													.resize(Math.round(cardContext.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT * 40f),
															Math.round(cardContext.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT * 40f)
													)
													.placeholder(R.drawable.default_avatar)
													.into(cardViewHolder.followerThreeClassic);

											cardViewHolder.followerOneClassic.setVisibility(View.VISIBLE);
											cardViewHolder.followerTwoClassic.setVisibility(View.VISIBLE);
											cardViewHolder.followerThreeClassic.setVisibility(View.VISIBLE);
											cardViewHolder.classicPlayerFacepileInfo.setVisibility(View.VISIBLE);
											cardViewHolder.followerThreeClassic.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View view) {
													router.displayScene(ProfileScene.class, bundler.createPlayerBundle(follower.player.id));
												}
											});
										}
									}

									// From the third follower on, the text is rewritten each pass
									// with the first name and playerCount - 1. Five non-null
									// followers end as the name plus 4.
									if (playerCount > 2) {
										if (!featureAccessHelper.isClassicTournamentUi()) {
											cardViewHolder.playerFacepileInfo.setVisibility(View.VISIBLE);
											cardViewHolder.playerFacepileInfo
													.setText(
															translationHandler.translate("[[tournament-facepile-player-info-text]]", playerName, playerCount - 1)
													);
										} else {
											cardViewHolder.classicPlayerFacepileInfo.setVisibility(View.VISIBLE);
											cardViewHolder.classicPlayerFacepileInfo.setText(
													translationHandler.translate("[[tournament-facepile-player-info-text]]", playerName, playerCount - 1)
											);
										}
									}

								}
							}
						}
					}
				});

			}
		};
		cardData.followersObserver.subscribe(followersObserver);


		// The classic layout swaps the banner and rank images and shows the old prize icon and the
		// see-prize text. The other layout shows the prize banner and facepile instead.
		if (featureAccessHelper.isClassicTournamentUi()) {
			cardViewHolder.tournamentBanner.setImageResource(R.drawable.tournament_background);
			cardViewHolder.rankViewBg.setImageResource(R.drawable.rank_view_bg);
			cardViewHolder.prizeBannerLayout.setVisibility(View.GONE);
			cardViewHolder.facepileLayout.setVisibility(View.GONE);
			cardViewHolder.oldPrizeIcon.setVisibility(View.VISIBLE);
			cardViewHolder.seePrizeTextLayout.setVisibility(View.VISIBLE);
		} else {
			cardViewHolder.oldPrizeIcon.setVisibility(View.GONE);
			cardViewHolder.prizeBannerLayout.setVisibility(View.VISIBLE);
			cardViewHolder.facepileLayout.setVisibility(View.VISIBLE);
			cardViewHolder.seePrizeTextLayout.setVisibility(View.GONE);
			// Only followerOneClassic is hidden in the non-classic layout; the other classic views
			// keep their layout state.
			cardViewHolder.followerOneClassic.setVisibility(View.GONE);
		}

	}

	/**
	 * The inflater is cloned for this context, and attachToRoot is false so the RecyclerView
	 * attaches the view itself.
	 */
	@Override
	public ViewHolder createViewHolder(Context context, ViewGroup parentView, int index) {
		// Create new ViewHolder
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		LayoutInflater li = layoutInflater.cloneInContext(context);

		View view = li.inflate(layoutId, parentView, false);

		return new ViewHolder(view);
	}

	@Override
	public CardType getCardType() {
		// This card type is what the card framework uses to tell this card apart from other card
		// kinds.
		return CardType.TopicSceneTournamentBanner;
	}

	/**
	 * rewards must be non-null, since Collections.sort iterates it. The sort is ascending by
	 * topPercentage, so tiers 25, 5 and 10 become 5, 10, 25.
	 */
	@Override protected void updateCardView() {
		super.updateCardView();
		final TopicPageTournamentCardDataUi cardData = getCardData();
		rewards = cardData.tournamentRewards;
		cardViewHolder.tournamentTitle.setText(cardData.tournamentTitle);

		Collections.sort(rewards,new Comparator<TournamentRewardTier>() {
			@Override
			public int compare(TournamentRewardTier o1, TournamentRewardTier o2) {
				// Boxing to Integer avoids the overflow of subtraction-based comparison.
				return Integer.valueOf(o1.topPercentage).compareTo(Integer.valueOf(o2.topPercentage));
			}
		});

		// Visits only the first reward and does nothing with it
		for(TournamentRewardTier reward: rewards){
			break;
		}


		// Borders are reapplied on every update, independent of whether leaderboard data has
		// arrived.
		cardViewHolder.playerOneProfilePhoto.setBorderColor(Color.parseColor(RANK_ONE_PROFILE_BORDER_COLOR));
		cardViewHolder.playerTwoProfilePhoto.setBorderColor(Color.parseColor(RANK_TWO_PROFILE_BORDER_COLOR));
		cardViewHolder.playerThreeProfilePhoto.setBorderColor(Color.parseColor(RANK_THREE_PROFILE_BORDER_COLOR));
	}



	/**
	 * Fills the podium from list order: entry one goes to slot one, and at most three entries are
	 * read. A null or empty list hides all three name labels. Each entry's player and profilePhoto
	 * must be non-null, because they are dereferenced unchecked.
	 */
	private void setTopThreePlayers(List<PlayerScore> topRankedPlayers, HexagonMaskImageView playerOneProfilePhoto, HexagonMaskImageView playerTwoProfilePhoto, HexagonMaskImageView playerThreeProfilePhoto, GothamTextView playerOne, GothamTextView playerTwo, GothamTextView playerThree, GothamTextView playerRank, ImageView rankViewBg, ImageView playerOneCrownView, ImageView playerTwoCrownView, ImageView playerThreeCrownView) {
		if (topRankedPlayers != null && (topRankedPlayers == null || !topRankedPlayers.isEmpty())) {
			int playerCount = 0;
			for (final PlayerScore rankedPlayer : topRankedPlayers) {
				++playerCount;
				// Processing rank one hides the labels for two and three; they reappear only if
				// later entries fill them. A one-entry list leaves slots two and three hidden.
				if (playerCount == 1) {
					// A non-blank URL loads the photo at once. An empty name hides the label
					// (GONE). The default avatar loads only when the name is present and the URL
					// is blank, so a player with neither keeps the view's previous image.
					if(rankedPlayer.player.profilePhoto.url != null && !rankedPlayer.player.profilePhoto.url.equals("")){
						picasso.load(rankedPlayer.player.profilePhoto.url)
								.into(playerOneProfilePhoto);
					}
					setUpCrownViewIfNecessary(playerOneCrownView, rankedPlayer.player.tournamentCrown);
					if(rankedPlayer.player.name == null || rankedPlayer.player.name.equals("")){
						playerOne.setVisibility(View.GONE);
					}else{
						playerOne.setText(rankedPlayer.player.name);
						playerOne.setVisibility(View.VISIBLE);
						if(rankedPlayer.player.profilePhoto.url == null || rankedPlayer.player.profilePhoto.url.equals(""))
							picasso.load(R.drawable.default_avatar)
									.into(playerOneProfilePhoto);
					}
					// Each slot's tap opens the profile of the player captured for that slot.
					playerOneProfilePhoto.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							router.displayScene(ProfileScene.class, bundler.createPlayerBundle(rankedPlayer.player.id));
						}
					});

					playerTwo.setVisibility(View.INVISIBLE);
					playerThree.setVisibility(View.INVISIBLE);
				} else if (playerCount == 2) {
					if(rankedPlayer.player.profilePhoto.url != null && !rankedPlayer.player.profilePhoto.url.equals("")){
						picasso.load(rankedPlayer.player.profilePhoto.url)
								.into(playerTwoProfilePhoto);
					}
					setUpCrownViewIfNecessary(playerTwoCrownView,rankedPlayer.player.tournamentCrown);
					if(rankedPlayer.player.name == null || rankedPlayer.player.name.equals("")){
						playerTwo.setVisibility(View.GONE);
					}else{
						playerTwo.setText(rankedPlayer.player.name);
						playerTwo.setVisibility(View.VISIBLE);
						if(rankedPlayer.player.profilePhoto.url == null || rankedPlayer.player.profilePhoto.url.equals(""))
							picasso.load(R.drawable.default_avatar)
									.into(playerTwoProfilePhoto);
					}
					playerTwoProfilePhoto.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							router.displayScene(ProfileScene.class, bundler.createPlayerBundle(rankedPlayer.player.id));
						}
					});

				} else if (playerCount == 3) {
					if(rankedPlayer.player.profilePhoto.url != null && !rankedPlayer.player.profilePhoto.url.equals("")){
						picasso.load(rankedPlayer.player.profilePhoto.url)
								.into(playerThreeProfilePhoto);
					}
					setUpCrownViewIfNecessary(playerThreeCrownView, rankedPlayer.player.tournamentCrown);
					if(rankedPlayer.player.name == null || rankedPlayer.player.name.equals("")){
						playerThree.setVisibility(View.GONE);
					}else{
						playerThree.setText(rankedPlayer.player.name);
						playerThree.setVisibility(View.VISIBLE);
						if(rankedPlayer.player.profilePhoto.url == null || rankedPlayer.player.profilePhoto.url.equals(""))
							picasso.load(R.drawable.default_avatar)
									.into(playerThreeProfilePhoto);
					}
					playerThreeProfilePhoto.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							router.displayScene(ProfileScene.class, bundler.createPlayerBundle(rankedPlayer.player.id));
						}
					});
				}

				// Stops after the third entry, so longer lists cost nothing extra.
				if (playerCount == 3) {
					break;
				}
			}
		} else {
			// Slots have INVISIBLE labels here, keeping the podium layout's spacing.
			playerOne.setVisibility(View.INVISIBLE);
			playerTwo.setVisibility(View.INVISIBLE);
			playerThree.setVisibility(View.INVISIBLE);

		}
	}


	/**
	 * A null or empty crown hides the view. "Gold", "Silver" and "Bronze" match case-insensitively
	 * to their drawables. Any other non-empty value makes the view visible while keeping its
	 * previous image.
	 */
	void setUpCrownViewIfNecessary(ImageView playerCrownView, String tournamentCrown){
		if(tournamentCrown != null && !tournamentCrown.equals("")){
			playerCrownView.setVisibility(View.VISIBLE);
			if(tournamentCrown.equalsIgnoreCase("Gold")){
				playerCrownView.setImageResource(R.drawable.crown_gold);
			}else if(tournamentCrown.equalsIgnoreCase("Silver")){
				playerCrownView.setImageResource(R.drawable.crown_silver);
			}else if(tournamentCrown.equalsIgnoreCase("Bronze")){
				playerCrownView.setImageResource(R.drawable.crown_bronze);
			}
		}else{
			playerCrownView.setVisibility(View.GONE);

		}
	}
}
