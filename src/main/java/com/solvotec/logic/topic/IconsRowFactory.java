/*
 * Turns domain lists (topics, players, rewards, XP totals, challenges, promotional banners) into
 * UI data objects for icon rows, person rows, banner cards and daily-challenge cards, and wraps
 * those objects in card views. Most row builders map each input item to one IconDataUi and pass
 * the list to createIconsRowData, which sets the shared row fields and rejects a row holding more
 * icons than columns. Column counts come from the display type through getColumnCountForDisplay or
 * getCompactColumnCount, and divideRoundUp does ceiling division with an optional cap. The
 * topic-row path reads the field-injected tournamentManager, so it works only on an instance whose
 * members have been injected.
 */
package com.solvotec.logic.topic;

import android.content.Context;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.banners.RewardHelper;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.PlayerTopicsManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.card.BannerCard;
import com.solvotec.ui.card.EmptyCard;
import com.solvotec.ui.card.achievements.AchievementIconDataUi;
import com.solvotec.ui.card.dailychallenges.DailyChallengeCard;
import com.solvotec.ui.card.dailychallenges.entity.DailyChallengeCardDataUi;
import com.solvotec.ui.card.dailychallenges.entity.DailyChallengeDataUi;
import com.solvotec.ui.card.iconsgrid.IconsGridCard;
import com.solvotec.ui.card.iconsrow.BannerCardDataUi;
import com.solvotec.ui.card.iconsrow.BannerDataUi;
import com.solvotec.ui.card.iconsrow.IconDataUi;
import com.solvotec.ui.card.iconsrow.IconsRowCard;
import com.solvotec.ui.card.iconsrow.IconsRowDataUi;
import com.solvotec.ui.card.iconsrow.PersonIconsRowCard;
import com.solvotec.ui.card.iconsrow.PersonsIconsRowDataUi;
import com.solvotec.ui.card.people.PersonDataUi;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.misc.MetricsUtilities;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.topiclist.TopicListType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.events.Challenge;
import app.events.ChallengeStatus;
import app.events.PlayerTotalXp;
import app.events.PromotionalBanner;
import app.events.Reward;
import app.events.Topic;
import app.events.Tournament;
import app.events.BasePlayer;

public class IconsRowFactory {

    /**
     * Used only by the column-count methods to read the display type; the card factory methods use
     * their own Context parameter instead.
     */
    private final Context context;
    private final PictureChooser pictureChooser;
    private final TranslationHandler translationHandler;
    private final LevelCalculator levelCalculator;
    private final PlayerTopicsManager playerTopicsManager;
    private final ImgixHandler imgixHandler;
    private final RewardHelper rewardHelper;
    private final TimeUtilities timeUtilities;

    /**
     * Filled by member injection after construction, so it is still null inside the constructor;
     * buildTopicIconsRow depends on it.
     */
    @Inject TournamentManager tournamentManager;
    @Inject FeatureAccessHelper featureAccessHelper;
    @Inject PlayerManager playerManager;

    @Inject
    public IconsRowFactory(Context context, PictureChooser pictureChooser,
            TranslationHandler translationHandler, LevelCalculator levelCalculator,
            PlayerTopicsManager playerTopicsManager, ImgixHandler imgixHandler,
            RewardHelper rewardHelper, PlayerManager playerManager, TimeUtilities timeUtilities) {
        this.context = context;
        this.pictureChooser = pictureChooser;
        this.translationHandler = translationHandler;
        this.levelCalculator = levelCalculator;
        this.playerTopicsManager = playerTopicsManager;
        this.imgixHandler = imgixHandler;
        this.rewardHelper = rewardHelper;
        this.playerManager = playerManager;
        this.timeUtilities = timeUtilities;
    }

    /**
     * Only forwards to buildTopicIconsRow, moving showSeeAll and scrollableIcons into their
     * matching positions in that method's different parameter order.
     */
    public IconsRowDataUi buildIconsRowFromFlags(List<Topic> topics,
            IconsRowDataUi.DataType dataType, int iconsPerRow, int rowIndex, String headerContent,
            boolean scrollableIcons, String collectionId, boolean hiddenTopicsPresent, boolean showSeeAll, TopicListType.Type topicListType) {
        return buildTopicIconsRow(topics, dataType, iconsPerRow, rowIndex, headerContent, showSeeAll, scrollableIcons, collectionId, hiddenTopicsPresent, topicListType);
    }


    /**
     * Builds one icon per topic in input order, then hands the list to createIconsRowData, so
     * allTopics must not hold more than columnCount topics or that call throws.
     * hiddenTopicsPresent is copied onto every icon.
     */
    public IconsRowDataUi buildTopicIconsRow(List<Topic> allTopics,
            IconsRowDataUi.DataType dataType, int columnCount, int rowIndex,
            String headerContent, boolean showSeeAll, boolean scrollableIcons, String collectionId,
            boolean hiddenTopicsPresent, TopicListType.Type topicListType) {

        List<IconDataUi> rowTopics = new ArrayList<IconDataUi>(allTopics.size());
        for (Topic topic : allTopics) {
            IconDataUi iconDataUi;

            String subtitle;
            // Own-profile icons show the player's level in that topic, mutual-topic icons show a
            // level computed from the topic's total XP, and any other data type shows the topic's
            // category.
            switch (dataType) {
                case SOLVOTEC_SCENE_ICONS:
                    subtitle = translationHandler.translate("[[profile-scene.level-x]]",
                            playerTopicsManager.getLevelInTopic(topic.slug));
                    break;
                case MUTUAL_TOPIC_ICONS:
                    subtitle = translationHandler.translate("[[profile-scene.level-x]]",
                            levelCalculator.getLevelIndex(topic.totalXp));
                    break;
                default:
                    subtitle = topic.getCategory();
                    break;
            }

            // A topic that has a tournament gets the long IconDataUi constructor carrying
            // hosted/ongoing state, end time, current UTC time, locale, tournament type and isHOF;
            // other topics get the short one. Both forms pass false for the two booleans after the
            // slug.
            Tournament tournament = tournamentManager.getTournamentFromTopicSlug(topic.slug);
            if (tournament != null) {
                iconDataUi = new IconDataUi(imgixHandler.modifyUrl(topic.getPictureUrl(),
                        ImgixImageTarget.TOPIC_ICON), topic.name, subtitle, hiddenTopicsPresent,
                        topic.slug, false, false,
                        tournamentManager.isTournamentHostedAndOnGoing(topic.slug),
                        tournament.endTime, tournamentManager.getCurrentUtcTime(),
                        tournamentManager.getPlayerLocale(), tournament.type, tournament.isHOF);
            } else {
                iconDataUi = new IconDataUi(imgixHandler.modifyUrl(topic.getPictureUrl(),
                        ImgixImageTarget.TOPIC_ICON), topic.name, subtitle, hiddenTopicsPresent,
                        topic.slug, false, false);
            }
            rowTopics.add(iconDataUi);
        }

        return createIconsRowData(rowTopics, dataType, columnCount, rowIndex, headerContent,
                showSeeAll, scrollableIcons, collectionId, topicListType);
    }

    /**
     * Default and compact rows differ only in iconDataSelected; here it is true, so icons can be
     * flagged as posting-restricted.
     */
    public IconsRowDataUi buildIconsRowDefault(List<Topic> allTopics,
            IconsRowDataUi.DataType dataType, int columnCount, int rowIndex,
            String headerContent, boolean showSeeAll) {
        return buildPostingRestrictedIconsRow(allTopics, dataType, columnCount, rowIndex,
                headerContent, showSeeAll, true);
    }

    /**
     * Passes false, so no icon is flagged as posting-restricted and isPostingRestricted is never
     * queried.
     */
    public IconsRowDataUi buildIconsRowCompact(List<Topic> allTopics,
            IconsRowDataUi.DataType dataType, int columnCount, int rowIndex,
            String headerContent, boolean showSeeAll) {
        return buildPostingRestrictedIconsRow(allTopics, dataType, columnCount, rowIndex,
                headerContent, showSeeAll, false);
    }

    /**
     * Unlike buildTopicIconsRow, this skips the tournament lookup, uses the category as subtitle,
     * and always passes scrolling off, no collection id and a null list type.
     */
    private IconsRowDataUi buildPostingRestrictedIconsRow(List<Topic> allTopics,
            IconsRowDataUi.DataType dataType, int columnCount, int rowIndex,
            String headerContent, boolean showSeeAll, boolean iconDataSelected
    ) {
        List<IconDataUi> rowTopics = new ArrayList<IconDataUi>(allTopics.size());
        for (Topic topic : allTopics) {
            // The restriction flag is true only when iconDataSelected is set and the topic is
            // posting-restricted; the && skips the lookup entirely when iconDataSelected is false.
            IconDataUi iconDataUi = new IconDataUi(imgixHandler.modifyUrl(topic.getPictureUrl(),
                    ImgixImageTarget.TOPIC_ICON), topic.name, topic.getCategory(), false, topic.slug, false,
                    (iconDataSelected) && playerTopicsManager.isPostingRestricted(topic));
            rowTopics.add(iconDataUi);
        }

        return createIconsRowData(rowTopics, dataType, columnCount, rowIndex, headerContent,
                showSeeAll, false, null, null);
    }

    /**
     * Player icons carry the picture chosen by pictureChooser, the player's title as subtitle and
     * the player id; the row is never scrollable.
     */
    public IconsRowDataUi buildIconsRowFromPlayers(List<BasePlayer> allPlayers,
            IconsRowDataUi.DataType dataType, int iconsPerRow, int rowIndex, String headerContent,
            boolean showSeeAll) {
        List<IconDataUi> rowPlayers = new ArrayList<IconDataUi>(allPlayers.size());
        for (BasePlayer player : allPlayers) {
            String imageUrl = pictureChooser.resolveOffer(player);
            IconDataUi iconDataUi = new IconDataUi(imageUrl, player.name,
                    player.title, player.id);
            rowPlayers.add(iconDataUi);
        }

        return createIconsRowData(rowPlayers, dataType, iconsPerRow, rowIndex, headerContent,
                showSeeAll, false, null, null);
    }

    /**
     * Each reward becomes an AchievementIconDataUi with its image URL and a reward URL built from
     * the collection slug; See All is always turned on for these rows.
     */
    public IconsRowDataUi buildAchievementIconsRow(List<Reward> rewards,
            IconsRowDataUi.DataType dataType, int columnCount, int rowIndex, String headerContent,
            String achievementCollectionSlug) {
        List<IconDataUi> rowTopics = new ArrayList<IconDataUi>(rewards.size());
        for (Reward reward : rewards) {
            AchievementIconDataUi iconDataUi = new AchievementIconDataUi(reward.image.url,
                    reward.name, reward.unlockedDescription, reward.slug,
                    rewardHelper.buildRewardUrl(reward, achievementCollectionSlug), achievementCollectionSlug,
                    reward.title);
            rowTopics.add(iconDataUi);
        }
        return createIconsRowData(rowTopics, dataType, columnCount, rowIndex, headerContent, true,
                false, null, null);
    }

    /**
     * Builds a headerless row: passing rowIndex -1 makes headerVisible false in
     * createIconsRowData, and See All stays off.
     */
    public IconsRowDataUi buildPlayerLevelIconsRow(List<PlayerTotalXp> allPlayersTotal,
            IconsRowDataUi.DataType dataType, int columnCount) {
        List<IconDataUi> rowPlayers = new ArrayList<IconDataUi>(allPlayersTotal.size());
        for (PlayerTotalXp playerTotal : allPlayersTotal) {
            String imageUrl = pictureChooser.resolveOffer(playerTotal.player);
            // Stays empty when the total XP is unknown, so the icon shows no level label.
            String title = "";
            // -1 means the total XP is not known
            if (playerTotal.totalXp.intValue() != -1) {
                int level = levelCalculator.getLevelIndex(playerTotal.totalXp.intValue());
                title = translationHandler.translate("[[profile-scene.level-x]]", level);
            }
            IconDataUi iconDataUi = new IconDataUi(imageUrl, playerTotal.player.name, title,
                    playerTotal.player.id);
            // The indicator follows the player's isPresent state.
            iconDataUi.showIndicator = playerTotal.player.isPresent();
            rowPlayers.add(iconDataUi);
        }

        return buildIconsRow(rowPlayers, dataType, columnCount, -1, null);
    }

    /**
     * Plain row with no See All, no scrolling, no collection id and a null list type; the same
     * column-count limit applies.
     */
    public IconsRowDataUi buildIconsRow(List<IconDataUi> rowData, IconsRowDataUi.DataType dataType,
            int iconsPerRow, int rowIndex, String headerContent) {
        return createIconsRowData(rowData, dataType, iconsPerRow, rowIndex, headerContent, false,
                false, null, null);
    }

    /**
     * Shared end point of the row builders. Example: 5 icons with iconsPerRow 4 throws
     * IllegalArgumentException, while 4 or fewer icons, including an empty list, pass.
     */
    public IconsRowDataUi createIconsRowData(List<IconDataUi> rowData,
            IconsRowDataUi.DataType dataType, int iconsPerRow, int rowIndex, String headerContent,
            boolean showSeeAll, boolean scrolleableIconsRow, String collectionId,
            TopicListType.Type topicListType) {
        IconsRowDataUi iconsRowDataUi = new IconsRowDataUi();
        iconsRowDataUi.headerContent = headerContent;
        iconsRowDataUi.columnCount = iconsPerRow;
        iconsRowDataUi.dataType = dataType;
        iconsRowDataUi.seeAllVisible = showSeeAll;
        iconsRowDataUi.dataUis.addAll(rowData);
        iconsRowDataUi.scrollableIcons = scrolleableIconsRow;
        iconsRowDataUi.collectionId = collectionId;
        // A new TopicListType wrapper is created on every call, including when topicListType is
        // null, as several callers pass.
        iconsRowDataUi.topicListType = new TopicListType(topicListType);

        // The check runs after the object is filled, but the object is discarded when it throws,
        // so callers get either a full result or the exception.
        if (rowData.size() > iconsPerRow) {
            throw new IllegalArgumentException("Passed topic info can't be larger than column count");
        }
        // Only the first row (index 0) shows the header; any other index, including -1, hides it.
        iconsRowDataUi.headerVisible = (rowIndex == 0);

        return iconsRowDataUi;
    }

    /**
     * Same as divideRoundUpCapped with cap -1, i.e. plain ceiling division.
     */
    public int divideRoundUp(double dividend, double divisor) {
        return divideRoundUpCapped(dividend, divisor, -1);
    }

    // a cap of -1 means no cap
    public int divideRoundUpCapped(double dividend, double divisor, int cap) {
        // Example: 10 / 4 = 2.5 rounds up to 3, and with cap 2 the result becomes 2. A divisor of
        // 0 with a positive dividend gives infinity, which the int cast turns into
        // Integer.MAX_VALUE; 0 / 0 gives NaN, which casts to 0.
        int value = (int) Math.ceil(dividend / divisor);
        if (cap != -1) {
            value = Math.min(value, cap);
        }
        return value;
    }

    /**
     * Maps the display type from MetricsUtilities to a column count: 720 gives 10, 600 gives 7,
     * 340 gives 5, and any other value gives 4.
     */
    public int getColumnCountForDisplay() {
        switch (MetricsUtilities.getDisplayType(context)) {
            case 720:
                return 10;
            case 600:
                return 7;
            case 340:
                return 5;
            default:
                return 4;
        }
    }

    /**
     * Same mapping as getColumnCountForDisplay except for display type 340, which gets 4 columns
     * instead of 5.
     */
    public int getCompactColumnCount() {
        switch (MetricsUtilities.getDisplayType(context)) {
            case 720:
                return 10;
            case 600:
                return 7;
            case 340:
                return 4;
            default:
                return 4;
        }
    }

     /**
      * The card factory methods build views with the Context passed in, not with this factory's
      * context field.
      */
     public IconsRowCard createIconsRowCard(Context context,
             IconsRowDataUi iconsRowDataUi, BaseCardHandlerProvider cardHandlerProvider) {
         return new IconsRowCard(context, iconsRowDataUi, cardHandlerProvider);
     }

    public IconsGridCard createIconsGridCard(Context context,
            IconsRowDataUi iconsRowDataUi, BaseCardHandlerProvider cardHandlerProvider) {
        return new IconsGridCard(context, iconsRowDataUi, cardHandlerProvider);
    }

    public EmptyCard createEmptyCard(Context context, String headerText) {
        return new EmptyCard(context, headerText);
    }

    /**
     * Copies the banners in order into new card data; no header is set, unlike the daily-challenge
     * card.
     */
    public BannerCardDataUi createBannerCardData(List<BannerDataUi> allBanners){

        BannerCardDataUi bannersCardDataUi = new BannerCardDataUi();
        bannersCardDataUi.dataUis.addAll(allBanners);

        return bannersCardDataUi;
    }

    /**
     * Copies the challenges in order and sets the header to the translated daily-challenges title.
     */
    public DailyChallengeCardDataUi createDailyChallengeCardData(List<DailyChallengeDataUi> allDailyChallenges){

        DailyChallengeCardDataUi dailyChallengesCardDataUi = new DailyChallengeCardDataUi();
        dailyChallengesCardDataUi.dataUis.addAll(allDailyChallenges);
        dailyChallengesCardDataUi.headerContent = translationHandler.translate(
                "[[daily-challenges.dailychallenges]]").toString();

        return dailyChallengesCardDataUi;
    }

    /**
     * Keeps only non-null challenges whose status is ACTIVE, in input order, and tags each with
     * the current language. Example: a list of [active, null, non-ACTIVE, active] yields two
     * entries.
     */
    public DailyChallengeCardDataUi buildDailyChallengeCardDataFromChallenges(
            List<Challenge> allChallenges) {
        List<DailyChallengeDataUi> dailyChallengesDataUis = new ArrayList<>(allChallenges.size());

        for(Challenge challenge : allChallenges) {
            // The null test comes first, so getStatus is never called on a null entry.
            if (challenge != null && challenge.getStatus() == ChallengeStatus.ACTIVE) {
                DailyChallengeDataUi dailyChallengeDataUi = new DailyChallengeDataUi(
                        translationHandler.getCurrentLanguage(), challenge.getId(),
                        challenge.getName(), challenge.getDescription(), challenge.getStatus(),
                        challenge.getIconURL(), challenge.getType(), challenge.getStartDate(),
                        challenge.getEndDate(), challenge.isRewarded(), challenge.getProgress(),
                        challenge.isChallengeCompleted(), challenge.getRewardsConfig(),
                        challenge.getTopicSlug());
                dailyChallengesDataUis.add(dailyChallengeDataUi);
            }
        }

        DailyChallengeCardDataUi dailyChallengesCardDataUi =
                createDailyChallengeCardData(dailyChallengesDataUis);

        return dailyChallengesCardDataUi;
    }

    /**
     * The first entry is always an invite-friends placeholder with playerId "invite_friends" and a
     * translated name, so the list has allPlayers.size() + 1 entries. Example: three players give
     * four entries.
     */
    public PersonsIconsRowDataUi buildPersonsIconsRowData(List<BasePlayer> allPlayers) {
        List<PersonDataUi> rowPersons = new ArrayList<>(allPlayers.size());

        PersonDataUi personDataUi;
        personDataUi = new PersonDataUi();
        personDataUi.displayName = translationHandler.translate("[[generic-invite.friends]]").toString();
        personDataUi.playerId = "invite_friends";
        rowPersons.add(personDataUi);

        for (BasePlayer player : allPlayers) {
            personDataUi = new PersonDataUi();
            personDataUi.displayName = player.name;
            personDataUi.playerId = player.id;
            personDataUi.subtitle = player.title;
            personDataUi.profilePictureUrl = pictureChooser.resolveOffer(player);
            personDataUi.tournamentCrown = player.tournamentCrown;
            personDataUi.tournamentLaurel = player.tournamentLaurel;
            rowPersons.add(personDataUi);
        }

        PersonsIconsRowDataUi personsIconsRowDataUi = new PersonsIconsRowDataUi(rowPersons);
        // With no players only the invite entry remains: See All is hidden and the header switches
        // from the last-active text to the invite text.
        personsIconsRowDataUi.seeAll = !allPlayers.isEmpty();
        personsIconsRowDataUi.headerContent = allPlayers.isEmpty()
                ? translationHandler.translate("[[header-invite-active.friends]]").toString()
                : translationHandler.translate("[[header-last-active.friends]]").toString();

        return personsIconsRowDataUi;
    }

    /**
     * Inactive banners are dropped; active ones keep their order and are translated through
     * BannerDataUi.
     */
    public BannerCardDataUi buildBannerCardDataFromBanners(List<PromotionalBanner> banners) {
        List<BannerDataUi> bannerDataUis = new ArrayList<>(banners.size());

        for(PromotionalBanner banner : banners) {
            if(banner.getActive()) {
                BannerDataUi bannerDataUi = new BannerDataUi(banner, translationHandler);
                bannerDataUis.add(bannerDataUi);
            }
        }

        BannerCardDataUi bannerCardDataUi = createBannerCardData(bannerDataUis);

        return bannerCardDataUi;
    }

    /**
     * currentUtcTime is passed straight to BannerCard; no clock is read here.
     */
    public BannerCard createBannerCard(Context context, BannerCardDataUi bannerCardDataUi,
            long currentUtcTime, BaseCardHandlerProvider cardHandlerProvider) {
        return new BannerCard(context, bannerCardDataUi, currentUtcTime, cardHandlerProvider);
    }

    public DailyChallengeCard createDailyChallengeCard(Context context, DailyChallengeCardDataUi dailyChallengeCardDataUi, BaseCardHandlerProvider cardHandlerProvider) {
        return new DailyChallengeCard(context, dailyChallengeCardDataUi, cardHandlerProvider);
    }

    public PersonIconsRowCard createPersonIconsRowCard(Context context, PersonsIconsRowDataUi personsIconsRowDataUi, BaseCardHandlerProvider cardHandlerProvider) {
        return new PersonIconsRowCard(context, personsIconsRowDataUi, cardHandlerProvider);
    }
}
