/*
 * Declares, for Dagger, which card views can receive field injection and how the base handler
 * objects those cards use are built. Each provide method returns a fresh handler with no
 * arguments. Dagger reaches these methods through BaseCardModule$$ModuleAdapter, which calls them
 * directly, so the methods stay package-private and both classes must stay in
 * com.solvotec.ui.card. The module keeps no fields, so one instance can serve any number of
 * graphs.
 */
package com.solvotec.ui.card;

import com.solvotec.ui.card.abouttopic.AboutTopicHeaderCard;
import com.solvotec.ui.card.achievements.AchievementCard;
import com.solvotec.ui.card.bannercollection.BannerCollectionCard;
import com.solvotec.ui.card.comments.comment.CommentCard;
import com.solvotec.ui.card.comments.liked.BaseLikedLineHandler;
import com.solvotec.ui.card.comments.liked.LikedLineCard;
import com.solvotec.ui.card.comments.loadmore.LoadMoreCard;
import com.solvotec.ui.card.dailychallenges.DailyChallengeCard;
import com.solvotec.ui.card.discover.TopicListCard;
import com.solvotec.ui.card.feed.BaseFeedCardHandler;
import com.solvotec.ui.card.feed.FeedCard;
import com.solvotec.ui.card.feed.HiddenFeedCard;
import com.solvotec.ui.card.gamehistory.GameInfoCard;
import com.solvotec.ui.card.gamehistory.SeeAllHeaderCard;
import com.solvotec.ui.card.iconsgrid.IconsGridCard;
import com.solvotec.ui.card.iconsrow.IconsRowCard;
import com.solvotec.ui.card.iconsrow.PersonIconsRowCard;
import com.solvotec.ui.card.nofollowingtopic.NotFollowingTopicCard;
import com.solvotec.ui.card.notification.HomeChallengeCard;
import com.solvotec.ui.card.notification.NotificationChallengeCard;
import com.solvotec.ui.card.notification.NotificationFollowReqCard;
import com.solvotec.ui.card.notification.NotificationGenericCard;
import com.solvotec.ui.card.notification.NotificationStatusCard;
import com.solvotec.ui.card.notification.clientnotification.NotificationBetaGroupCard;
import com.solvotec.ui.card.notification.clientnotification.NotificationRateMeCard;
import com.solvotec.ui.card.notification.clientnotification.NotificationTopicCreationCard;
import com.solvotec.ui.card.people.PersonCard;
import com.solvotec.ui.card.play.PlayTopicHeaderCard;
import com.solvotec.ui.card.play.PlayTopicTournamenHeaderCard;
import com.solvotec.ui.card.play.PlayTopicTournamentCard;
import com.solvotec.ui.card.play.PlayUserHeaderCard;
import com.solvotec.ui.card.profile.headpiece.BaseHeadPieceCardHandler;
import com.solvotec.ui.card.profile.headpiece.HeadPieceCard;
import com.solvotec.ui.card.profile.headpiece.MiniHeadPieceCard;
import com.solvotec.ui.card.rankings.RankingsDivider;
import com.solvotec.ui.card.rankings.RankingsEntryCard;
import com.solvotec.ui.card.rankings.RankingsFilterCard;
import com.solvotec.ui.card.rankings.RankingsHeadingCard;
import com.solvotec.ui.card.rankings.RankingsPagerCard;
import com.solvotec.ui.card.rankings.SingleLineTextCard;
import com.solvotec.ui.card.rankings.TitleTextCard;
import com.solvotec.ui.card.rankings.TournamentRankingsDivider;
import com.solvotec.ui.card.rankings.TournamentRankingsEntryCard;
import com.solvotec.ui.card.rankings.TournamentRankingsHeaderCard;
import com.solvotec.ui.card.rankings.TournamentRankingsPagerCard;
import com.solvotec.ui.card.sort.SortCard;
import com.solvotec.ui.card.statistics.BaseStatisticsCardHandler;
import com.solvotec.ui.card.statistics.StatisticsCard;
import com.solvotec.ui.card.store.StoreCard;
import com.solvotec.ui.card.tally.TallyCard;
import com.solvotec.ui.card.topic.BaseTopicHeaderCardHandler;
import com.solvotec.ui.card.topic.TopicHeaderCard;
import com.solvotec.ui.card.topic.UserTopicHeaderCard;
import com.solvotec.ui.card.topicwheel.TopicWheelCard;
import com.solvotec.ui.card.tv.EnterTvAreaCard;
import com.solvotec.ui.card.tv.NetworkHomeHeaderCard;
import com.solvotec.ui.card.tv.TopicRowQualifiedCard;
import com.solvotec.ui.card.tv.TvTopicsListHeaderCard;
import com.solvotec.ui.quests.QuestBattleCard;
import com.solvotec.ui.quests.QuestCard;
import com.solvotec.ui.quizzy.MyQuizziesCard;
import com.solvotec.ui.quizzy.QuizzyLevelCollectionCard;
import com.solvotec.ui.quizzy.QuizzySlotsCard;
import com.solvotec.ui.tournaments.TopicPageTournamentCard;
import com.solvotec.ui.tournaments.TournamentCard;
import com.solvotec.ui.tournaments.TournamentXPromoCard;

import dagger.Module;
import dagger.Provides;

/**
 * The injects list must stay in step with the INJECTS array in the adapter, because Dagger reads
 * the array and not this annotation. Adding a card here without updating the array leaves that
 * card uninjectable. With complete = false, a card's dependencies need not all be satisfied here
 * and can come from other modules in the same graph. With library = true, unused provide methods
 * are not treated as errors.
 */
@Module(injects = {FeedCard.class, HiddenFeedCard.class, HeadPieceCard.class, MiniHeadPieceCard.class, StatisticsCard.class,
    TallyCard.class, TopicWheelCard.class, NotificationChallengeCard.class, NotificationFollowReqCard.class,
    NotificationGenericCard.class, NotificationStatusCard.class, NotificationRateMeCard.class, LikedLineCard.class, CommentCard.class,
    LoadingCard.class, SortCard.class, LoadMoreCard.class, PlayTopicHeaderCard.class, PlayUserHeaderCard.class, TopicHeaderCard.class,
    UserTopicHeaderCard.class, BannerCollectionCard.class, IconsRowCard.class, PersonCard.class, GameInfoCard.class, SeeAllHeaderCard.class,
    DividerCard.class, EmptyCard.class, RankingsFilterCard.class, RankingsPagerCard.class, RankingsEntryCard.class, RankingsHeadingCard.class,
    RankingsDivider.class, TournamentRankingsDivider.class, NotFollowingTopicCard.class, AchievementCard.class,
    NotificationTopicCreationCard.class, NotificationBetaGroupCard.class, AboutTopicHeaderCard.class, TopicRowQualifiedCard.class,
    TvTopicsListHeaderCard.class, NetworkHomeHeaderCard.class, EnterTvAreaCard.class, WinStreakCard.class, StoreCard.class,
    TopicListCard.class, PostLevelRestrictionLabelCard.class, HomeChallengeCard.class, QuestCard.class, QuestBattleCard.class,
    TournamentCard.class, BannerCard.class,TopicPageTournamentCard.class,TournamentRankingsPagerCard.class,
    TournamentRankingsEntryCard.class,TournamentRankingsHeaderCard.class, PlayTopicTournamenHeaderCard.class,
    PlayTopicTournamentCard.class, EmptyPlayTopicCard.class, TournamentXPromoCard.class,
    DailyChallengeCard.class, PersonIconsRowCard.class, IconsGridCard.class, SingleLineTextCard.class, MyQuizziesCard.class,
    QuizzySlotsCard.class, QuizzyLevelCollectionCard.class, TitleTextCard.class},
    complete = false, library = true)
public class BaseCardModule {
    // None of the provide methods carries @Singleton and none caches its result, so every request
    // builds a new object. For example, three likes lines injected one after another hold three
    // separate BaseLikedLineHandler instances.
    @Provides
    BaseLikedLineHandler provideBaseLikedLineHandler(){
        return new BaseLikedLineHandler();
    }

    // The method name must match the string in the statistics binding adapter, because that
    // adapter calls this method directly.
    @Provides
    BaseStatisticsCardHandler provideStatisticsCardHandler(){
        return new BaseStatisticsCardHandler();
    }

    // Returns the base head piece handler, with the same per-injection lifetime as the other
    // provide methods.
    @Provides
    BaseHeadPieceCardHandler provideHeadPieceCardHandler(){
        return new BaseHeadPieceCardHandler();
    }

    // The feed handler is built here with no arguments, so it gets nothing from the graph.
    @Provides
    BaseFeedCardHandler provideFeedCardHandler(){
        return new BaseFeedCardHandler();
    }

    // The method name differs from the type name, so the adapter's key must stay
    // BaseTopicHeaderCardHandler while its method reference stays provideTopicCardHandler.
    @Provides
    BaseTopicHeaderCardHandler provideTopicCardHandler(){
        return new BaseTopicHeaderCardHandler();
    }
}
