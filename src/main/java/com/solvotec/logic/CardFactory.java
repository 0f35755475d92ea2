/*
 * Builds the card views shown in the app's lists from game, player and topic models. Each create
 * method fills a UI data object from its model and then wraps it in a card tied to the activity
 * Context and a handler provider. Image URLs come from PictureChooser, styled or translated text
 * from StyleFactory and TranslationHandler, and the tournament switch from FeatureAccessHelper.
 * createCollectionCards walks the widgets of a topic collection, builds the card type that matches
 * each widget type, and can interleave divider cards. All collaborators are injected once through
 * the constructor and kept in final fields.
 */
package com.solvotec.logic;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.solvotec.core.R;
import com.solvotec.logic.solvotec.TopicCollectionMapper;
import com.solvotec.logic.topic.IconsRowFactory;
import com.solvotec.logic.topics.TopicEnums;
import com.solvotec.logic.wallet.WalletManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.quest.Quest;
import com.solvotec.service.model.topics.api.response.TopicCollectionResponse;
import com.solvotec.ui.card.DividerCard;
import com.solvotec.ui.card.bannercollection.BannerCollectionCard;
import com.solvotec.ui.card.bannercollection.entity.BannerCollectionDataUI;
import com.solvotec.ui.card.discover.TopicListCard;
import com.solvotec.ui.card.discover.entitiy.TopicListUi;
import com.solvotec.ui.card.iconsrow.IconsRowCard;
import com.solvotec.ui.card.iconsrow.IconsRowCardAnalytics;
import com.solvotec.ui.card.iconsrow.IconsRowDataUi;
import com.solvotec.ui.card.notification.BaseHomeChallengeCardHandler;
import com.solvotec.ui.card.notification.HomeChallengeCard;
import com.solvotec.ui.card.notification.entity.HomeChallengeUi;
import com.solvotec.ui.card.profile.headpiece.BaseHeadPieceCardHandler;
import com.solvotec.ui.card.profile.headpiece.MiniHeadPieceCard;
import com.solvotec.ui.card.profile.headpiece.entity.MiniHeadPieceDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.styles.Replacement;
import com.solvotec.ui.core.styles.StyleFactory;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.quests.QuestCard;
import com.solvotec.ui.quests.QuestData;
import com.solvotec.ui.router.Router;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.events.GameSummary;
import app.events.Player;
import app.events.QuizzyInfo;
import app.events.HomeWidget;
import app.events.Topic;
import app.events.WidgetSection;

import rx.functions.Action1;

public class CardFactory {

	protected static final int[] primaryColors = new int[] { R.color.red_primary, R.color.green_primary,
			R.color.blue_primary };
	private static final String logTag = "CardFactory";

	private final Context context;
	private final PictureChooser pictureChooser;
	private final StyleFactory styleFactory;
	private final TranslationHandler translationHandler;
	private final TimeUtilities timeUtilities;
	private final TopicCollectionMapper topicCollectionMapper;
	private final PlayerManager playerManager;
	private final IconsRowFactory iconsRowFactory;
	private final FeatureAccessHelper featureAccessHelper;
	private final DataFactory dataFactory;
	private final ImgixHandler imgixHandler;
	private final WalletManager walletManager;
	private final Router router;

	@Inject
	public CardFactory(@ForActivity Context context,
			PictureChooser pictureChooser,
			StyleFactory styleFactory,
			TranslationHandler translationHandler,
			TimeUtilities timeUtilities,
			TopicCollectionMapper topicCollectionMapper,
			PlayerManager playerManager,
			IconsRowFactory iconsRowFactory,
			FeatureAccessHelper featureAccessHelper,
			DataFactory dataFactory,
			ImgixHandler imgixHandler,
			WalletManager walletManager,
			Router router) {
		this.context = context;
		this.pictureChooser = pictureChooser;
		this.styleFactory = styleFactory;
		this.translationHandler = translationHandler;
		this.timeUtilities = timeUtilities;
		this.topicCollectionMapper = topicCollectionMapper;
		this.playerManager = playerManager;
		this.iconsRowFactory = iconsRowFactory;
		this.featureAccessHelper = featureAccessHelper;
		this.dataFactory = dataFactory;
		this.imgixHandler = imgixHandler;
		this.walletManager = walletManager;
		this.router = router;
	}

	/**
	 * Reads gameSummary.opponent, gameSummary.topic and gameSummary.gameStarted without null
	 * checks, so each must be set.
	 */
	public List<BaseCardView> createHomeChallengeCards(GameSummary gameSummary,
			BaseCardHandlerProvider<BaseHomeChallengeCardHandler> provider) {

		HomeChallengeUi homeChallengeUi = new HomeChallengeUi();
		homeChallengeUi.gameId = gameSummary.gameId;
		homeChallengeUi.opponentId = gameSummary.opponent.id;
		homeChallengeUi.topicSlug = gameSummary.topic.slug;
		homeChallengeUi.created = gameSummary.gameStarted;
		homeChallengeUi.topicUri = pictureChooser.resolveReward(gameSummary.topic);
		homeChallengeUi.playerUri = pictureChooser.buildProfilePictureUrl(gameSummary.opponent, ImgixImageTarget.PROFILE_PICTURE_SMALL);
		homeChallengeUi.backgroundUri = pictureChooser.buildWallpaperUrl(
				gameSummary.opponent,
				ImgixImageTarget.PROFILE_WALLPAPER);
		// The three replacements are passed in this order: the highlighted opponent name, the
		// highlighted topic name, and a large relative-time string built from the game start time.
		homeChallengeUi.mainText = styleFactory.processStyleFromTranslationKey("[[challenge-alert.has-challenged-you-with-date]]",
				Replacement.highlight(gameSummary.opponent.name),
				Replacement.highlight(gameSummary.topic.name),
				Replacement.large(
						timeUtilities.getRelativeTimeSpanString
						(translationHandler,
								gameSummary.gameStarted.getTime())));

		// Returns an immutable one-element list; the charge flag and the charge energy are read
		// once, when the card is built.
		return Collections.<BaseCardView>singletonList(new HomeChallengeCard(
				context,
				homeChallengeUi,
				provider,
				playerManager.isChargeEnabled(),
				playerManager.getChargeEnergy()));
	}

	public MiniHeadPieceCard createMiniHeadPieceCard(
			Player playerInFocus,
			ArrayList<QuizzyInfo> equippedQuizzyDetails,
			BaseCardHandlerProvider<BaseHeadPieceCardHandler> provider) {

		MiniHeadPieceDataUi data = new MiniHeadPieceDataUi();
		data.displayName = playerInFocus.name;
		// The rank is shown only while tournaments are enabled, although it is always copied into
		// the data.
		data.shouldShowRank = featureAccessHelper.isTournamentsEnabled();
		data.rank = playerInFocus.rank;
		// A missing age stays null instead of turning into the text "null".
		data.age = playerInFocus.age == null ? null : playerInFocus.age.toString();
		data.title = playerInFocus.title;
		data.bio = playerInFocus.bio;
		data.playedGames = playerInFocus.gamesPlayedTotal;
		data.followerCount = playerInFocus.followerTotal;
		data.followingCount = playerInFocus.followingTotal;
		data.setOnlineIndicatorVisibility(playerInFocus.isPresent());
		data.profilePictureUrl = pictureChooser.buildProfilePictureUrl(
				playerInFocus, ImgixImageTarget.PROFILE_PICTURE_LARGE);
		data.largeProfilePictureUrl = pictureChooser
				.buildProfilePictureUrl(playerInFocus,
						ImgixImageTarget.PROFILE_PICTURE_FULL_SCENE);
		data.wallpaperUrl = pictureChooser.resolveOfferLabel(playerInFocus);
		data.playerId = playerInFocus.id;
		// playerInFocus.ulp is read four times without a null check, so it must be present.
		data.level = playerInFocus.ulp.unifiedLevel;
		data.cumulativeXp = playerInFocus.ulp.cumulativeXp;
		data.nextLevelXp = playerInFocus.ulp.nextLevelXp;
		data.reputationPoints = playerInFocus.ulp.reputationPoints;
		data.tournamentCrown = playerInFocus.tournamentCrown;
		data.tournamentLaurel = playerInFocus.tournamentLaurel;
		data.shouldShowCrown = isCrownVisible(playerInFocus);
		data.equippedQuizzyDetails = equippedQuizzyDetails;

		return new MiniHeadPieceCard(context,
				R.layout.card_head_piece_miniature,
				data,
				provider,
				featureAccessHelper,
				true,
				walletManager,
				timeUtilities,
				translationHandler,
				router);
	}

	/**
	 * Both conditions must hold: with tournaments enabled and a null crown, or with a crown but
	 * tournaments disabled, the result is false.
	 */
	private boolean isCrownVisible(Player player) {
		return featureAccessHelper.isTournamentsEnabled() && player.tournamentCrown != null;
	}

	@NonNull
	public List<BaseCardView> createCollectionCards(
			TopicCollectionResponse topicCollectionResponse,
			BaseCardHandlerProvider provider, @Nullable IconsRowCardAnalytics analytics, boolean addDividers) {
		final WidgetSection section = topicCollectionResponse.collection;
		final List<BaseCardView> cards = new ArrayList<>();

		// Null entries in section.widgets are skipped, and their position produces no card.
		for (final HomeWidget widget : section.widgets) {
			if (widget == null) {
				continue;
			}

			// Link data Map
			final HashMap<String, String> linkDataMap = new HashMap<>();
			// Without a link the map stays empty but is still passed on; for banners that case
			// fails anyway, because createBannerCard reads widget.link.slug.
			if (widget.link != null) {
				linkDataMap.put(TopicEnums.TopicLinkKey.COLLECTION_ID.getValue(), widget.link.id);
				linkDataMap.put("widget-title", widget.title);
				linkDataMap.put(TopicEnums.TopicLinkKey.TOPIC_SLUG.getValue(), widget.link.slug);
				linkDataMap.put(TopicEnums.TopicLinkKey.HREF.getValue(), widget.link.href);
			}

			// widget.type must be non-null, or equals throws; a type matching none of the three
			// kinds produces no card.
			if (widget.type.equals(TopicEnums.TopicSectionKind.BANNER.getValue())) {

				BaseCardView bannerCollectionCard = createBannerCard(widget, linkDataMap, provider);
				cards.add(bannerCollectionCard);

			} else if (widget.type.equals(TopicEnums.TopicSectionKind.EMBEDDED_COLLECTION.getValue())) {

				// The card is added to the list inside the callback, so it appears in the returned
				// list only if the mapper emits before this method returns; on error the widget is
				// only logged and skipped.
				topicCollectionMapper.mapCollections(topicCollectionResponse.topics, widget).subscribe(new Action1<List<Topic>>() {
					@Override
					public void call(List<Topic> topics) {
						cards.add(createIconsRowCard(topics,
								widget.title,
								linkDataMap,
								section.id,
								provider,
								analytics));
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						Log.w(logTag, "Failed to get topic list for WidgetType.EMBEDDED_COLLECTION", throwable);
					}
				});

			} else if (widget.type.equals(TopicEnums.TopicSectionKind.CURATED_TOPIC_LIST.getValue())) {

				// mapTopics emits topics one at a time, and each becomes its own TopicListCard
				// carrying the player's level in that topic.
				topicCollectionMapper.mapTopics(topicCollectionResponse.topics, widget).subscribe(new Action1<Topic>() {
					@Override
					public void call(Topic topic) {
						cards.add(createTopicListCard(topic, playerManager.getLevelInPlayedTopic(topic.slug), provider));
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						Log.w(logTag, "Failed to get topic list for WidgetType.CURATED_TOPIC_LIST", throwable);
					}
				});
			}
		}

		// Divider example: cards [A, B, C] become [A, divider, B, divider, C]; with no cards the
		// loop never runs and the empty list is returned below.
		if (addDividers) {
			List<BaseCardView> cardsWithDivider = new ArrayList<>();

			for (int i = 0; i < cards.size(); i++) {
				cardsWithDivider.add(cards.get(i));
				// Returning at the last card keeps a divider from being added after it.
				if (i == cards.size() - 1) return cardsWithDivider;
				cardsWithDivider.add(new DividerCard(context));
			}
		}

		return cards;
	}

	public BaseCardView createTopicListCard(final Topic topic, final int levelInPlayedTopic, BaseCardHandlerProvider provider) {
		// A positive level, for example 3, yields the translated level text built with 3; zero or
		// a negative level gives an empty progress string.
		final String progress = levelInPlayedTopic > 0 ? translationHandler
				.translate("[[filter-people.topic-level]]", levelInPlayedTopic) : "";

		TopicListUi topicListUi = new TopicListUi(
				topic.slug,
				topic.name,
				topic.getCategory(),
				topic.iconUrl,
				topic.description,
				progress,
				topic.numberOfFollowers,
				topic.folderId);

		return new TopicListCard(context, topicListUi, provider);
	}

	/**
	 * widget.image and widget.link are both dereferenced, so banner widgets need both to be set.
	 */
	private BaseCardView createBannerCard(HomeWidget widget, HashMap<String, String> linkDataMap, BaseCardHandlerProvider provider) {
		BannerCollectionDataUI bannerCollectionDataUI = new BannerCollectionDataUI();
		bannerCollectionDataUI.imgUrl = widget.image.url;
		bannerCollectionDataUI.width = widget.image.width;
		bannerCollectionDataUI.height = widget.image.height;
		bannerCollectionDataUI.topicSlug = widget.link.slug;

		BannerCollectionCard bannerCard = new BannerCollectionCard(context, bannerCollectionDataUI, provider);

		bannerCard.addLinkDataForCollection(linkDataMap);
		return bannerCard;
	}

	private BaseCardView createIconsRowCard(
			List<Topic> topics,
			String title,
			HashMap<String, String> linkDataMap,
			String id,
			BaseCardHandlerProvider provider, IconsRowCardAnalytics analytics) {

		// The row is sized to the full topic list, so every mapped topic gets an icon in this one
		// card.
		int numberOfCards = topics.size();

		IconsRowDataUi iconsRowDataUi = iconsRowFactory.buildTopicIconsRow(
				topics,
				IconsRowDataUi.DataType.TOPIC_SCENE_ICONS,
				numberOfCards,
				0,
				title,
				true,
				true,
				id,
				false,
				null);

		IconsRowCard iconsRowCard = iconsRowFactory.createIconsRowCard(context, iconsRowDataUi, provider);
		// analytics may be null, because createCollectionCards accepts a null value and passes it
		// through unchanged.
		iconsRowCard.setIconsRowCardAnalytics(analytics);
		iconsRowCard.addLinkDataForCollection(linkDataMap);

		return iconsRowCard;
	}

	public BaseCardView createQuestCard(@NonNull Quest quest, @NonNull BaseCardHandlerProvider cardHandlerProvider) {
		// How the quest model maps to card data is left to DataFactory; this method only wraps the
		// result in a QuestCard.
		QuestData questData = dataFactory.createQuestData(quest);
		return new QuestCard(context, questData, cardHandlerProvider);
	}
}
