/*
 * Builds the card views of a player profile screen and of the quizzy inventory screen. It turns
 * Player, inventory and config data into UI data objects and those into card instances. Every card
 * is created with this factory as its handler provider, so the card type switch in getCardHandler
 * decides which handler receives each card. Several builders return null when their input is
 * missing or empty, so callers must skip null cards. The quizzy builders and the mutual topics
 * card read quizzyConfigManager or topicsHandler, which are injected only after construction.
 */
package com.solvotec.logic.profile;

import android.content.Context;

import com.solvotec.logic.ForActivity;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.PictureChooser;
import com.solvotec.logic.QuizzyStaticConfigManager;
import com.solvotec.logic.RibbonHelper;
import com.solvotec.logic.annotations.UnifiedLevelPlayerPrefs;
import com.solvotec.logic.banners.BannerHelper;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.profile.cards.AchievementCardHandler;
import com.solvotec.logic.profile.cards.HeadPieceCardHandler;
import com.solvotec.logic.profile.cards.MutualFollowHandler;
import com.solvotec.logic.profile.cards.MutualTopicHandler;
import com.solvotec.logic.profile.cards.TopicWheelCardHandler;
import com.solvotec.logic.quizzy.cards.MyQuizzesCardHandler;
import com.solvotec.logic.quizzy.cards.QuizzyLevelCollectionCardHandler;
import com.solvotec.logic.quizzy.cards.QuizzySlotsCardHandler;
import com.solvotec.logic.topic.IconsRowFactory;
import com.solvotec.logic.topics.TopicsHandler;
import com.solvotec.logic.topics.TopicEnums;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.quizzy.api.response.InventoryResponse;
import com.solvotec.ui.R;
import com.solvotec.ui.card.DividerCard;
import com.solvotec.ui.card.iconsrow.IconsRowCard;
import com.solvotec.ui.card.iconsrow.IconsRowDataUi;
import com.solvotec.ui.card.profile.headpiece.HeadPieceCard;
import com.solvotec.ui.card.profile.headpiece.entity.HeadPieceDataUi;
import com.solvotec.ui.card.rankings.TitleTextCard;
import com.solvotec.ui.card.statistics.StatisticsCard;
import com.solvotec.ui.card.statistics.entity.StatisticsItemUi;
import com.solvotec.ui.card.tally.TallyCard;
import com.solvotec.ui.card.tally.entity.TallyUi;
import com.solvotec.ui.card.topicwheel.TopicWheelCard;
import com.solvotec.ui.card.topicwheel.entity.TopicWheelPieceUi;
import com.solvotec.ui.card.topicwheel.entity.TopicWheelUi;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.imgix.ImgixImageTarget;
import com.solvotec.ui.core.misc.FlagUtilities;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.prefs.IntPreference;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.quizzy.MyQuizziesCard;
import com.solvotec.ui.quizzy.QuizzyLevelCollectionCard;
import com.solvotec.ui.quizzy.QuizzySlotsCard;
import com.solvotec.ui.quizzy.entity.MyQuizziesCardDataUi;
import com.solvotec.ui.quizzy.entity.QuizzyLevelCollectionCardDataUi;
import com.solvotec.ui.quizzy.entity.QuizzyLevelDataUi;
import com.solvotec.ui.quizzy.entity.QuizzySlotsCardDataUi;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.bannerPager.BannerData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import app.events.Banner;
import app.events.BasePlayer;
import app.events.Location;
import app.events.Player;
import app.events.PlayerList;
import app.events.Quizzy;
import app.events.QuizzyConfig;
import app.events.QuizzyInfo;
import app.events.Reward;
import app.events.Topic;
import app.events.TopicXp;
import app.events.UnlockedTierData;

/**
 * Singleton scope means one factory and one set of handlers serve every card it creates in the
 * graph; only the head piece handler is fetched through its Provider on each lookup.
 */
@Singleton
public class ProfileCardFactory implements BaseCardHandlerProvider {

    private final Context context;

    /**
     * Held as a Provider so that a head piece handler is obtained at lookup time in getCardHandler
     * rather than at construction.
     */
    private final Provider<HeadPieceCardHandler> headPieceCardHandlerProvider;
    private final MutualFollowHandler mutualFollowHandler;
    private final MutualTopicHandler mutualTopicHandler;
    private final AchievementCardHandler achievementCardHandler;
    private final TopicWheelCardHandler topicWheelCardHandler;
    private final MyQuizzesCardHandler myQuizzesCardHandler;
    private final QuizzySlotsCardHandler quizzySlotsCardHandler;
    private final QuizzyLevelCollectionCardHandler quizzyLevelCollectionCardHandler;

    private final BannerHelper bannerHelper;
    private final RibbonHelper ribbonHelper;
    private final PlayerManager playerManager;
    private final TranslationHandler translationHandler;
    private final LevelCalculator levelCalculator;
    private final PictureChooser pictureChooser;
    private final FlagUtilities flagUtilities;
    private final TimeUtilities timeUtilities;
    private final IconsRowFactory iconsRowFactory;
    private final FeatureAccessHelper featureAccessHelper;
    private final Router router;
    /**
     * Read as maxSeen in buildQuizzyCards, where it is compared with each level number to decide
     * which level collections are marked locked.
     */
    private final IntPreference unifiedLevelPrefs;

    /**
     * Filled by field injection after the constructor has run, so it is still null inside the
     * constructor.
     */
    @Inject
    QuizzyStaticConfigManager quizzyConfigManager;
    @Inject
    TopicsHandler topicsHandler;

    @Inject
    public ProfileCardFactory(@ForActivity Context context, Provider<HeadPieceCardHandler> headPieceCardHandlerProvider,
                              MutualFollowHandler mutualFollowHandler,
                              MutualTopicHandler mutualTopicHandler,
                              AchievementCardHandler achievementCardHandler,
                              TopicWheelCardHandler topicWheelCardHandler,
                              BannerHelper bannerHelper,
                              RibbonHelper ribbonHelper, PlayerManager playerManager, TranslationHandler translationHandler,
                              LevelCalculator levelCalculator,
                              PictureChooser pictureChooser,
                              FlagUtilities flagUtilities,
                              TimeUtilities timeUtilities,
                              IconsRowFactory iconsRowFactory,
                              FeatureAccessHelper featureAccessHelper,
                              MyQuizzesCardHandler myQuizzesCardHandler,
                              QuizzySlotsCardHandler quizzySlotsCardHandler,
                              Router router,
                              QuizzyLevelCollectionCardHandler quizzyLevelCollectionCardHandler, @UnifiedLevelPlayerPrefs IntPreference unifiedLevelPrefs) {
        this.context = context;
        this.headPieceCardHandlerProvider = headPieceCardHandlerProvider;
        this.mutualFollowHandler = mutualFollowHandler;
        this.mutualTopicHandler = mutualTopicHandler;
        this.bannerHelper = bannerHelper;
        this.ribbonHelper = ribbonHelper;
        this.playerManager = playerManager;
        this.translationHandler = translationHandler;
        this.levelCalculator = levelCalculator;
        this.pictureChooser = pictureChooser;
        this.flagUtilities = flagUtilities;
        this.timeUtilities = timeUtilities;
        this.iconsRowFactory = iconsRowFactory;
        this.achievementCardHandler = achievementCardHandler;
        this.topicWheelCardHandler = topicWheelCardHandler;
        this.featureAccessHelper = featureAccessHelper;
        this.myQuizzesCardHandler = myQuizzesCardHandler;
        this.quizzySlotsCardHandler = quizzySlotsCardHandler;
        this.quizzyLevelCollectionCardHandler = quizzyLevelCollectionCardHandler;
        this.router = router;
        this.unifiedLevelPrefs = unifiedLevelPrefs;
    }

    public HeadPieceCard createHeadPieceCard(Player player, boolean isSelf) {
        HeadPieceDataUi headPieceDataUi = buildHeadPieceData(player, isSelf);
        return new HeadPieceCard(context, headPieceDataUi, this, true, playerManager.getChargeEnergy(), translationHandler, router);
    }

    /**
     * Expects a non-null player with a non-null ulp, since the ulp fields are read without checks.
     * Optional parts map to safe values instead: banners to an empty list, age, location and last
     * activity to null, and the flag to 0.
     */
    public HeadPieceDataUi buildHeadPieceData(Player player, boolean isSelf) {
        List<BannerData> bannerData = buildBannerData(bannerHelper, player.banners);
        HeadPieceDataUi.ProfileType profileType = HeadPieceDataUi.ProfileType.getProfileType(isSelf, player.isPrivate());

        HeadPieceDataUi headPieceDataUi = new HeadPieceDataUi();
        headPieceDataUi.displayName = player.name;
        headPieceDataUi.age = player.age == null ? null : player.age.toString();
        headPieceDataUi.title = player.title;
        headPieceDataUi.location = locationText(player.location);
        headPieceDataUi.bio = player.bio;
        headPieceDataUi.lastActive = lastActiveText(player);
        headPieceDataUi.playedGames = player.gamesPlayedTotal;
        headPieceDataUi.followerCount = player.followerTotal;
        headPieceDataUi.followingCount = player.followingTotal;
        headPieceDataUi.flagResId = flagResourceId(player.location);
        headPieceDataUi.isBlocked = playerManager.isBlocked(player.id);
        headPieceDataUi.rank = player.rank;
        headPieceDataUi.shouldShowRank = featureAccessHelper.isTournamentsEnabled();
        headPieceDataUi.profileType = profileType;
        headPieceDataUi.hasRequested = player.followRequested;
        headPieceDataUi.setOnlineIndicatorVisibility(player.isPresent());
        headPieceDataUi.bannerData = bannerData;
        // The same player yields two picture URLs built for different image targets, the
        // full-scene size and the large size.
        headPieceDataUi.profilePictureUrl = pictureChooser.buildProfilePictureUrl(player, ImgixImageTarget.PROFILE_PICTURE_FULL_SCENE);
        headPieceDataUi.largeProfilePictureUrl = pictureChooser.buildProfilePictureUrl(player, ImgixImageTarget.PROFILE_PICTURE_LARGE);
        headPieceDataUi.wallpaperUrl = pictureChooser.buildWallpaperUrl(player, ImgixImageTarget.PROFILE_WALLPAPER);
        headPieceDataUi.playerId = player.id;
        headPieceDataUi.ribbons = ribbonHelper.getRibbonFlags(player);

        headPieceDataUi.tournamentCrown = player.tournamentCrown;
        headPieceDataUi.tournamentLaurel = player.tournamentLaurel;
        // Must run after tournamentCrown is set above, because shouldShowCrown reads the crown
        // from the data object, not from the player.
        headPieceDataUi.shouldShowCrown = shouldShowCrown(headPieceDataUi);

        headPieceDataUi.reputationPoints = player.ulp.reputationPoints;
        headPieceDataUi.cumulativeXp = player.ulp.cumulativeXp;
        headPieceDataUi.nextLevelXp = player.ulp.nextLevelXp;
        headPieceDataUi.level = player.ulp.unifiedLevel;

        return headPieceDataUi;
    }

    private boolean shouldShowCrown(HeadPieceDataUi headPieceDataUi) {
        // The crown is shown only when tournaments are enabled and the player has a crown; the
        // laurel plays no part in this decision.
        return (featureAccessHelper.isTournamentsEnabled() && headPieceDataUi.tournamentCrown != null);
    }

    public MyQuizziesCard createMyQuizziesCard(Player player) {
        // The second argument tells the card whether the profile belongs to the current user,
        // matched by player id.
        MyQuizziesCardDataUi dataUi = new MyQuizziesCardDataUi(quizzyConfigManager.buildSlots(player), playerManager.isMe(player.id));
        return new MyQuizziesCard(context, dataUi, this, translationHandler);
    }

    public QuizzySlotsCard createMySquadCard() {
        QuizzySlotsCardDataUi dataUi = new QuizzySlotsCardDataUi("[[quizzy-inventory-scene.my-squad]]", quizzyConfigManager.getPlayerSlots());
        return new QuizzySlotsCard(context, dataUi, this);
    }

    /**
     * Produces the inventory list in a fixed order: an optional special-quizzy collection with a
     * divider, then the collection title and a divider, then one collection card and a divider per
     * level. The result is never null; at the least it holds the title and its divider.
     */
    public List<BaseCardView> buildQuizzyCards(InventoryResponse response) {
        Map<String, HashSet<String>> quizzySetsByLevel = quizzyConfigManager.getQuizzySetsByLevel();
        Map<String, QuizzyInfo> specialQuizzies = quizzyConfigManager.getConfig().getSpecialQuizzies();
        List<BaseCardView> baseCardViews = new ArrayList<>();

        // True while the tutorial step named ftue_2 has not been shown. While it is true the
        // special collection is left out and the first unlocked level-one quizzy is flagged for
        // the tutorial.
        boolean ftueNotShown = !playerManager.isFTUEShown("ftue_2");

        if (!specialQuizzies.isEmpty() && !ftueNotShown) {
            HashSet<String> specialQuizziesSet = new HashSet<>();
            // Only the keys of the special quizzy map are used; buildLevelQuizzies looks each cid
            // up again in the config.
            for (Map.Entry e : specialQuizzies.entrySet()) {
                specialQuizziesSet.add((String) e.getKey());
            }
            if (!specialQuizziesSet.isEmpty()) {
                // Special quizzies are built from the special inventory with a false last flag,
                // and the card is tagged with the SPECIAL category.
                QuizzyLevelCollectionCardDataUi catCollection = new QuizzyLevelCollectionCardDataUi(
                        translationHandler.translate("[[quizzy-inventory-special.quizzies]]").toString(),
                        buildLevelQuizzies(specialQuizziesSet, response.getSpecialInventory(), false),
                        false, playerManager.getPlayer().ulp,
                        QuizzyConfig.QuizzyCategory.SPECIAL
                );
                baseCardViews.add(new QuizzyLevelCollectionCard(context, catCollection, this, this.translationHandler));
                baseCardViews.add(createDividerCard());
            }
        }
        String quizzyCollection = translationHandler.translate("[[quizzy-inventory-scene.quizzy-collection]]").toString();
        baseCardViews.add(new TitleTextCard(context, quizzyCollection));
        baseCardViews.add(createDividerCard());


        // maxUnlocked comes from the player's unified level and maxSeen from the stored
        // preference. The loop stops early at the first level with no entry in the by-level map,
        // whose keys are level numbers written as strings.
        long maxUnlocked = playerManager.getPlayer().ulp.unifiedLevel;
        int maxSeen = this.unifiedLevelPrefs.get();
        // Levels up to one above the player's current level are shown
        for (int i = 1; i <= maxUnlocked + 1; i++) {
            HashSet<String> levelQuizzies = quizzySetsByLevel.get(String.valueOf(i));
            if (null == levelQuizzies) break;
            // Example: with unified level 3 and maxSeen 1, level 1 is not locked, and levels 2 and
            // 3 are locked because they are reached but not yet seen. Level 4 is not locked here,
            // but its collection gets true from i > maxUnlocked.
            boolean levelLocked = maxSeen < i && i <= maxUnlocked;
            List<QuizzyLevelDataUi> levelQuizzyUIData = buildLevelQuizzies(levelQuizzies, response.getLevelInventory(), levelLocked);
            // Collections.sort is stable, so entries keep their relative order within the unlocked
            // group and within the locked group.
            Collections.sort(levelQuizzyUIData, new Comparator() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareItems((QuizzyLevelDataUi) lhs, (QuizzyLevelDataUi) rhs);
                }

                // Locked quizzies go after unlocked ones
                public int compareItems(QuizzyLevelDataUi lhs, QuizzyLevelDataUi rhs) {
                    if (lhs.getLocked() == rhs.getLocked())
                        return 0;
                    return lhs.getLocked() ? 1 : -1;
                }
            });
            // After sorting, only the first entry that is not locked is marked for the tutorial,
            // and only on level 1; if every level-one entry is locked, none is marked.
            if (i == 1 && ftueNotShown) {
                for (int j = 0; j < levelQuizzyUIData.size(); j++) {
                    if (!levelQuizzyUIData.get(j).getLocked()) {
                        levelQuizzyUIData.get(j).setCanShowFtue(true);
                        break;
                    }
                }
            }
            QuizzyLevelCollectionCardDataUi levelCollection = new QuizzyLevelCollectionCardDataUi(
                    translationHandler.translate("[[quizzy-inventory-scene-echelon]]", i),
                    levelQuizzyUIData,
                    (i > maxUnlocked),
                    playerManager.getPlayer().ulp,
                    QuizzyConfig.QuizzyCategory.LEVEL
            );
            baseCardViews.add(new QuizzyLevelCollectionCard(context, levelCollection, this, this.translationHandler));
            baseCardViews.add(createDividerCard());
        }
        return baseCardViews;
    }

    /**
     * Turns a set of quizzy cids into UI entries, skipping cids unknown to the config and cids
     * whose chosen tier does not exist. The tier shown is index 0 when the inventory has no entry
     * for the cid, else the unlocked tier index. The third constructor argument is true exactly
     * when there is no inventory entry, and the fusable flag is computed only for cids that have
     * one.
     */
    private List<QuizzyLevelDataUi> buildLevelQuizzies(HashSet<String> quizzies, Map<String, UnlockedTierData> unlockedQuizzies, boolean showFtueFlag) {
        List<QuizzyLevelDataUi> quizzyLevelDataUis = new ArrayList<>();
        Iterator iterator = quizzies.iterator();
        String quizzyCid;
        Quizzy quizzyTier;
        UnlockedTierData unlockedTierData;
        while (iterator.hasNext()) {
            quizzyCid = (String) iterator.next();
            QuizzyInfo quizzyDetails = quizzyConfigManager.getQuizzy(quizzyCid);
            unlockedTierData = unlockedQuizzies.get(quizzyCid);
            if (quizzyDetails == null)
                continue;
            quizzyTier = quizzyDetails.getQuizzyTierByIndex(unlockedTierData == null ? 0 : unlockedTierData.getTierUnlocked());
            if (quizzyTier == null)
                continue;
            QuizzyLevelDataUi quizzyLevelDataUi = new QuizzyLevelDataUi(
                    quizzyCid,
                    quizzyTier,
                    unlockedTierData == null,
                    false,
                    unlockedTierData != null && isNextTierFusable(quizzyDetails, unlockedTierData),
                    showFtueFlag);
            quizzyLevelDataUis.add(quizzyLevelDataUi);
        }
        return quizzyLevelDataUis;
    }

    /**
     * Checks whether the tier after the unlocked one can be fused: that tier must exist, and each
     * of the four part counts must reach its fuse item requirement. Example: with tier 3 unlocked,
     * index 4 is checked; with tier 4 unlocked, index 5 returns false.
     */
    private boolean isNextTierFusable(QuizzyInfo details, UnlockedTierData unlockedTierData) {
        if (unlockedTierData == null || details == null) return false;
        int nextIdx = unlockedTierData.getTierUnlocked() + 1;
        // No tier beyond index 4
        if (nextIdx > 4)
            return false;
        Quizzy q = details.getQuizzyTierByIndex(nextIdx);
        return (q != null && unlockedTierData.getHead() >= q.getFuseItemRequirement()
                && unlockedTierData.getTorso() >= q.getFuseItemRequirement()
                && unlockedTierData.getArms() >= q.getFuseItemRequirement()
                && unlockedTierData.getLegs() >= q.getFuseItemRequirement());
    }

    /**
     * Returns null for a null player, for zero games played (which also keeps toPercent from
     * dividing by zero), and when wins, draws and losses are all zero.
     */
    public StatisticsCard createStatisticsCard(Player player) {
        if (null != player && player.gamesPlayedTotal != 0 && (player.gamesWonTotal != 0 || player.gamesDrawnTotal != 0 || player.gamesLostTotal != 0)) {
            final int total = player.gamesPlayedTotal;
            int win = toPercent(player.gamesWonTotal, total);
            int draw = toPercent(player.gamesDrawnTotal, total);
            int lose = toPercent(player.gamesLostTotal, total);
            int p = win + draw + lose;
            // Correct rounding by adjusting the largest share so the sum is 100
            if (isNotFullPercent(p)) {
                // Example: 1 win, 1 draw and 1 loss of 3 give 33 each, summing to 99, so the
                // offset is +1 and win, preferred on ties, becomes 34. 1, 1 and 4 of 6 give 17, 17
                // and 67, summing to 101, so lose drops to 66.
                int offset = p < 100 ? 1 : -1;
                if (win >= draw && win >= lose) {
                    win = win + offset;
                } else if (draw >= win && draw >= lose) {
                    draw = draw + offset;
                } else {
                    lose = lose + offset;
                }
            }
            StatisticsItemUi dataUi = new StatisticsItemUi(win, draw, lose);
            return new StatisticsCard(context, dataUi);
        } else {
            return null;
        }
    }

    private boolean isNotFullPercent(int p) {
        return p != 100;
    }

    /**
     * Returns null for a null or empty list; each topic's wheel piece carries the level index
     * derived from that topic's total XP.
     */
    public TopicWheelCard createTopicWheelCard(List<TopicXp> topics, String playerId) {
        if (topics != null && !topics.isEmpty()) {
            TopicWheelUi dataUi = new TopicWheelUi();
            dataUi.playerId = playerId;
            for (TopicXp topicXp : topics) {
                final int levelIndex = levelCalculator.getLevelIndex(topicXp.totalXp);
                dataUi.putTopic(new TopicWheelPieceUi(topicXp.topic.name, levelIndex));
            }
            return new TopicWheelCard(context, dataUi, this);
        } else {
            return null;
        }
    }

    public TallyCard createTallyCard(Player player) {
        if (null != player && null != player.tally) {
            // The first tally total is taken for the current user's id and the second for the
            // viewed player's id, both from the viewed player's tally.
            TallyUi dataUi = new TallyUi(
                    translationHandler.translate(R.string.card_tally_vs, player.name),
                    player.tally.getTotalTallyForPlayer(playerManager.getMyId()),
                    player.tally.getTotalTallyForPlayer(player.id));

            return new TallyCard(context, dataUi);
        } else {
            return null;
        }
    }

    public IconsRowCard createMutualTopicsCard(List<Topic> topics, String profileId) {
        if (null == topics || topics.isEmpty()) return null;
        // More than one topic selects the plural header key and exactly one the singular key; both
        // receive the count.
        final String headerText = topics.size() > 1
                ? translationHandler.translate("[[profile-scene.mutual-topics]]", topics.size())
                : translationHandler.translate("[[profile-scene.mutual-topics-singular]]", topics.size());
        final int columnCount = iconsRowFactory.getColumnCountForDisplay();
        // Example: 7 mutual topics with 5 columns show the first 5 with the more arrow, while 5 or
        // fewer show all of them without it. Truncation happens before sorting, so only the first
        // columnCount topics in the given order are sorted.
        final boolean showMoreArrow = topics.size() > columnCount;
        List<Topic> subTopics = topics;
        if (topics.size() > columnCount) {
            subTopics = topics.subList(0, columnCount);
        }
        topicsHandler.sortTopics(subTopics);
        IconsRowDataUi dataUi = iconsRowFactory.buildTopicIconsRow(subTopics,
                IconsRowDataUi.DataType.MUTUAL_TOPIC_ICONS,
                columnCount, 0,
                headerText, showMoreArrow, false, null, false, null);
        final HashMap<String, String> map = new HashMap<>();
        // The profile id is stored under the collection id link key on the card, tying the row to
        // this profile's collection.
        map.put(TopicEnums.TopicLinkKey.COLLECTION_ID.getValue(), profileId);
        final IconsRowCard iconsRowCard = iconsRowFactory.createIconsRowCard(context, dataUi, this);
        iconsRowCard.addLinkDataForCollection(map);
        return iconsRowCard;
    }

    public IconsRowCard createMutualFollowingCard(PlayerList mutualFollowingList, String profileId) {
        if (null == mutualFollowingList || null == mutualFollowingList.players || mutualFollowingList.players.isEmpty())
            return null;
        // The header and the more arrow use total() rather than the number of players received. So
        // a total of 12, with 5 players loaded and 5 columns, still shows the arrow.
        final int followingCount = mutualFollowingList.total();
        List<BasePlayer> followingPlayers = mutualFollowingList.players;
        final String headerText = translationHandler.translate("[[profile-scene.mutual-following]]", followingCount);
        final int columnCount = iconsRowFactory.getColumnCountForDisplay();
        final boolean showMoreArrow = followingCount > columnCount;
        if (followingPlayers.size() > columnCount) {
            followingPlayers = mutualFollowingList.players.subList(0, columnCount);
        }
        final IconsRowDataUi dataUi = iconsRowFactory.buildIconsRowFromPlayers(
                followingPlayers, IconsRowDataUi.DataType.MUTUAL_FOLLOWING_ICONS,
                columnCount, 0, headerText, showMoreArrow);
        final IconsRowCard card = iconsRowFactory.createIconsRowCard(context, dataUi, this);
        HashMap<String, String> linkData = new HashMap<>(1);
        linkData.put(TopicEnums.TopicLinkKey.COLLECTION_ID.getValue(), profileId);
        card.addLinkDataForCollection(linkData);
        return card;
    }

    /**
     * Rounds a as a percentage of b to the nearest integer, e.g. 2 of 3 is 66.67 and returns 67;
     * the caller ensures b is not zero.
     */
    private int toPercent(int a, int b) {
        return Math.round((float) a / (float) b * 100.0f);
    }

    /**
     * A null banner list gives an empty list, so the head piece always gets a non-null banner
     * list.
     */
    private List<BannerData> buildBannerData(BannerHelper bannerHelper, List<Banner> banners) {
        List<BannerData> bannerData = new ArrayList<>();
        if (banners != null) {
            for (Banner banner : banners) {
                bannerData.add(bannerHelper.toBannerData(banner));
            }
        }
        return bannerData;
    }

    private String locationText(Location location) {
        return location != null ? location.getLocationString() : null;
    }

    private String lastActiveText(Player player) {
        // Null last activity leaves the text null; otherwise the relative time span is inserted
        // into the last-active translation.
        return player.lastActivity == null ? null :
                translationHandler.translate("[[profile-scene.last-active]]", timeUtilities.getRelativeTimeSpanString(translationHandler, player.lastActivity.getTime()));
    }

    public IconsRowCard createAchievementsCard(List<Reward> rewards, String userId) {
        if (rewards != null && !rewards.isEmpty()) {
            String text = translationHandler.translate("[[profile-scene.latest-achievements]]").toString();
            int columnCount = iconsRowFactory.getColumnCountForDisplay();
            List<Reward> subList = rewards;
            // Only the first columnCount rewards in the given order are passed to the row.
            if (rewards.size() > columnCount) {
                subList = rewards.subList(0, columnCount);
            }
            IconsRowCard iconsRowCard = iconsRowFactory.createIconsRowCard(
                    context,
                    iconsRowFactory.buildAchievementIconsRow(subList, IconsRowDataUi.DataType.ACHIEVEMENT_ICONS, columnCount, 0, text, userId), this);
            HashMap<String, String> hashMap = new HashMap<>(1);
            hashMap.put(TopicEnums.TopicLinkKey.COLLECTION_ID.getValue(), userId);
            iconsRowCard.addLinkDataForCollection(hashMap);
            return iconsRowCard;
        }
        return null;
    }

    public DividerCard createDividerCard() {
        return new DividerCard(context);
    }

    private int flagResourceId(Location location) {
        // Returns 0 to mean no flag when the location is missing; otherwise the flag is looked up
        // by the location's country code.
        return location == null ? 0 : flagUtilities.getFlagAssetIdForCountryCode(location.countryCode);
    }

    /**
     * Maps each card's type to its handler; only the head piece handler comes through the
     * Provider, and the rest are the single instances held by this factory. Any other card type
     * gets null, so those cards get no handler from this factory.
     */
    @Override
    public BaseCardHandler getCardHandler(BaseCardView view) {
        switch (view.getCardType()) {
            case HeadPiece:
                return headPieceCardHandlerProvider.get();
            case PersonIconsRow:
                return mutualFollowHandler;
            case TopicIconsRow:
                return mutualTopicHandler;
            case AchievementIconsRow:
                return achievementCardHandler;
            case TopicWheel:
                return topicWheelCardHandler;
            case MyQuizziesCard:
                return myQuizzesCardHandler;
            case QuizzyLevelCollectionCard:
                return quizzyLevelCollectionCardHandler;
            case QuizzySlotsCard:
                return quizzySlotsCardHandler;
            default:
                return null;
        }
    }
}
