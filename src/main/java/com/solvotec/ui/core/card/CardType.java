/*
 * Lists the kinds of card, and maps each one to and from an int through its declaration ordinal,
 * so a constant's number is its position in the list. fromInteger returns No for any number out of
 * range.
 */
package com.solvotec.ui.core.card;

public enum CardType {
    /**
     * Ordinal 0, and also the fallback for unknown numbers.
     */
    No,
    Feed,
    HiddenFeed,
    Tally,
    Statistics,
    NotificationStatus,
    NotificationSection,
    TopicWheel,
    NotificationGeneric,
    NotificationFollowReq,
    NotificationChallenge,
    NotificationRateMe,
    NotificationTopicCreation,
    NotificationBetaGroup,
    HeadPiece,
    MiniHeadPiece,
    Loading,
    TopicList,
    LikedLine,
    Comment,
    Sort,
    LoadMore,
    PlayTopicHeader,
    PlayUserHeader,
    TopicHeader,
    BannerCollection,
    PersonIconsRow,
    TopicIconsRow,
    TopicRowQualified,
    AchievementIconsRow,
    SuggestedOpponentIconsRow,
    LastActiveFollowingIconsRow,
    LeftChat,
    RightChat,
    TypingChat,
    StartOfChat,
    LeftStickerChat,
    RightStickerChat,
    GameHistoryChat,
    GameHistorySummaryChat,
    Fellow,
    MatchInfo,
    SeeAllHeader,
    Divider,
    Empty,
    RankingsFilter,
    RankingsPager,
    RankingsEntry,
    RankingsHeading,
    RankingsDivider,
    TournamentRankingsDivider,
    NotFollowingTopic,
    Achievement,
    AboutTopicHeader,
    EnterTvAreaCard,
    CounterBanner,
    NetworkHomeHeader,
    TvTopicHeader,
    PlayAlong,
    EnterQualification,
    EnterTvArea,
    Store,
    PostLevelRestriction,
    HomeChallenge,
    Quest,
    QuestBattle,
    TournamentHeader,
    Tournament,
    Banner,
    TopicSceneTournamentBanner,
    TournamentRankingsPager,
    TournamentRankingsEntry,
    TournamentRankingsHeading,
    PlayTopicTournamentHeaderCard,
    PlayTopicTournamentCard,
    EmptyPlayTopicCard,
    TournamentXPromoCard,
    DailyChallenge,
    TopicSceneTournamentGrid,
    SingleLineTextCard,
    TitleTextCard,
    MyQuizziesCard,
    QuizzySlotsCard,
    QuizzyLevelCollectionCard,
    WinStreakCard,
    Discover,
    DiscoverAddTopic,
    /**
     * New constants belong at the end; inserting or reordering shifts the number of every later
     * constant, so stored ints would map to other cards.
     */
    SortComments;

    /**
     * Cached because values() builds a new array on each call.
     */
    private static final CardType[] VALUES = CardType.values();

    public int getValue() {
        return this.ordinal();
    }

    /**
     * For example, 1 gives Feed, while -1 or a number at or past the count gives No.
     */
    public static CardType fromInteger(int n) {
        if (n >= 0 && n < VALUES.length) {
            return VALUES[n];
        }

        return No;
    }
}
