/*
 * Connects BaseCardModule to Dagger's runtime graph without reflection: it supplies the module's
 * injectable card classes, its flags and one binding per @Provides method. When the graph is
 * built, Dagger calls newModule() if no instance was passed in, then getBindings(), which
 * registers five adapters under the fully qualified names of the handler types. Each adapter keeps
 * a reference to that module instance and forwards every get() to the matching provide method. The
 * module holds no state, so the adapters share nothing but the module object.
 */
package com.solvotec.ui.card;

import com.solvotec.ui.card.comments.liked.BaseLikedLineHandler;
import com.solvotec.ui.card.feed.BaseFeedCardHandler;
import com.solvotec.ui.card.profile.headpiece.BaseHeadPieceCardHandler;
import com.solvotec.ui.card.statistics.BaseStatisticsCardHandler;
import com.solvotec.ui.card.topic.BaseTopicHeaderCardHandler;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class BaseCardModule$$ModuleAdapter extends ModuleAdapter<BaseCardModule> {
  /**
   * Members-injection keys, each formed as "members/" plus a fully qualified card class name, so
   * that ObjectGraph.inject can fill fields on those cards. The list names the same classes, in
   * the same order, as the injects attribute on BaseCardModule, and a card missing here cannot be
   * injected through this module.
   */
  private static final String[] INJECTS = { "members/com.solvotec.ui.card.feed.FeedCard", "members/com.solvotec.ui.card.feed.HiddenFeedCard", "members/com.solvotec.ui.card.profile.headpiece.HeadPieceCard", "members/com.solvotec.ui.card.profile.headpiece.MiniHeadPieceCard", "members/com.solvotec.ui.card.statistics.StatisticsCard", "members/com.solvotec.ui.card.tally.TallyCard", "members/com.solvotec.ui.card.topicwheel.TopicWheelCard", "members/com.solvotec.ui.card.notification.NotificationChallengeCard", "members/com.solvotec.ui.card.notification.NotificationFollowReqCard", "members/com.solvotec.ui.card.notification.NotificationGenericCard", "members/com.solvotec.ui.card.notification.NotificationStatusCard", "members/com.solvotec.ui.card.notification.clientnotification.NotificationRateMeCard", "members/com.solvotec.ui.card.comments.liked.LikedLineCard", "members/com.solvotec.ui.card.comments.comment.CommentCard", "members/com.solvotec.ui.card.LoadingCard", "members/com.solvotec.ui.card.sort.SortCard", "members/com.solvotec.ui.card.comments.loadmore.LoadMoreCard", "members/com.solvotec.ui.card.play.PlayTopicHeaderCard", "members/com.solvotec.ui.card.play.PlayUserHeaderCard", "members/com.solvotec.ui.card.topic.TopicHeaderCard", "members/com.solvotec.ui.card.topic.UserTopicHeaderCard", "members/com.solvotec.ui.card.bannercollection.BannerCollectionCard", "members/com.solvotec.ui.card.iconsrow.IconsRowCard", "members/com.solvotec.ui.card.people.PersonCard", "members/com.solvotec.ui.card.gamehistory.GameInfoCard", "members/com.solvotec.ui.card.gamehistory.SeeAllHeaderCard", "members/com.solvotec.ui.card.DividerCard", "members/com.solvotec.ui.card.EmptyCard", "members/com.solvotec.ui.card.rankings.RankingsFilterCard", "members/com.solvotec.ui.card.rankings.RankingsPagerCard", "members/com.solvotec.ui.card.rankings.RankingsEntryCard", "members/com.solvotec.ui.card.rankings.RankingsHeadingCard", "members/com.solvotec.ui.card.rankings.RankingsDivider", "members/com.solvotec.ui.card.rankings.TournamentRankingsDivider", "members/com.solvotec.ui.card.nofollowingtopic.NotFollowingTopicCard", "members/com.solvotec.ui.card.achievements.AchievementCard", "members/com.solvotec.ui.card.notification.clientnotification.NotificationTopicCreationCard", "members/com.solvotec.ui.card.notification.clientnotification.NotificationBetaGroupCard", "members/com.solvotec.ui.card.abouttopic.AboutTopicHeaderCard", "members/com.solvotec.ui.card.tv.TopicRowQualifiedCard", "members/com.solvotec.ui.card.tv.TvTopicsListHeaderCard", "members/com.solvotec.ui.card.tv.NetworkHomeHeaderCard", "members/com.solvotec.ui.card.tv.EnterTvAreaCard", "members/com.solvotec.ui.card.WinStreakCard", "members/com.solvotec.ui.card.store.StoreCard", "members/com.solvotec.ui.card.discover.TopicListCard", "members/com.solvotec.ui.card.PostLevelRestrictionLabelCard", "members/com.solvotec.ui.card.notification.HomeChallengeCard", "members/com.solvotec.ui.quests.QuestCard", "members/com.solvotec.ui.quests.QuestBattleCard", "members/com.solvotec.ui.tournaments.TournamentCard", "members/com.solvotec.ui.card.BannerCard", "members/com.solvotec.ui.tournaments.TopicPageTournamentCard", "members/com.solvotec.ui.card.rankings.TournamentRankingsPagerCard", "members/com.solvotec.ui.card.rankings.TournamentRankingsEntryCard", "members/com.solvotec.ui.card.rankings.TournamentRankingsHeaderCard", "members/com.solvotec.ui.card.play.PlayTopicTournamenHeaderCard", "members/com.solvotec.ui.card.play.PlayTopicTournamentCard", "members/com.solvotec.ui.card.EmptyPlayTopicCard", "members/com.solvotec.ui.tournaments.TournamentXPromoCard", "members/com.solvotec.ui.card.dailychallenges.DailyChallengeCard", "members/com.solvotec.ui.card.iconsrow.PersonIconsRowCard", "members/com.solvotec.ui.card.iconsgrid.IconsGridCard", "members/com.solvotec.ui.card.rankings.SingleLineTextCard", "members/com.solvotec.ui.quizzy.MyQuizziesCard", "members/com.solvotec.ui.quizzy.QuizzySlotsCard", "members/com.solvotec.ui.quizzy.QuizzyLevelCollectionCard", "members/com.solvotec.ui.card.rankings.TitleTextCard", };
  /**
   * Both arrays are empty because the module declares no static injections and includes no other
   * modules.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public BaseCardModule$$ModuleAdapter() {
    // The flags after the arrays are overrides=false, complete=false and library=true, matching
    // the @Module attributes. Incomplete lets injected cards depend on bindings supplied by other
    // modules in the graph, and library stops unused bindings here from being reported as errors.
    super(BaseCardModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Lets Dagger build the module itself when no instance is passed in; this works only because
   * BaseCardModule has a no-argument constructor.
   */
  @Override public BaseCardModule newModule() {
    return new BaseCardModule();
  }

  /**
   * Each key is the exact fully qualified name of the provided type, and Dagger matches it against
   * the type an injection site requests. A key that differs by one character leaves that type
   * unbound, and the error appears when the graph is checked or injected. Registration order does
   * not affect the lookup.
   */
  @Override public void getBindings(BindingsGroup map, BaseCardModule module) {
    map.contributeProvidesBinding("com.solvotec.ui.card.comments.liked.BaseLikedLineHandler", new ProvideBaseLikedLineHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.card.statistics.BaseStatisticsCardHandler", new ProvideStatisticsCardHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.card.profile.headpiece.BaseHeadPieceCardHandler", new ProvideHeadPieceCardHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.card.feed.BaseFeedCardHandler", new ProvideFeedCardHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("com.solvotec.ui.card.topic.BaseTopicHeaderCardHandler", new ProvideTopicCardHandlerProvidesAdapter(module));
  }

  /**
   * Binding for BaseTopicHeaderCardHandler that delegates to provideTopicCardHandler on the module
   * instance given by getBindings.
   */
  public static final class ProvideTopicCardHandlerProvidesAdapter extends ProvidesBinding<BaseTopicHeaderCardHandler> implements Provider<BaseTopicHeaderCardHandler> {
    private final BaseCardModule module;

    public ProvideTopicCardHandlerProvidesAdapter(BaseCardModule module) {
      // The second argument, false, marks the binding as unscoped, so Dagger calls get() again for
      // each injection instead of caching one handler. The last two arguments name the module and
      // method and are only used to describe the binding in error messages.
      super("com.solvotec.ui.card.topic.BaseTopicHeaderCardHandler", false, "com.solvotec.ui.card.BaseCardModule", "provideTopicCardHandler");
      this.module = module;
      // Marks the binding as library so Dagger's graph check does not report it when no injected
      // class uses it.
      setLibrary(true);
    }

    /**
     * Returns a new handler on each call because the module method builds one with new, so two
     * cards injected in a row each get their own BaseTopicHeaderCardHandler.
     */
    @Override public BaseTopicHeaderCardHandler get() {
      return module.provideTopicCardHandler();
    }
  }

  /**
   * Same delegation pattern, bound to BaseFeedCardHandler through provideFeedCardHandler, unscoped
   * and marked as library.
   */
  public static final class ProvideFeedCardHandlerProvidesAdapter extends ProvidesBinding<BaseFeedCardHandler> implements Provider<BaseFeedCardHandler> {
    private final BaseCardModule module;

    public ProvideFeedCardHandlerProvidesAdapter(BaseCardModule module) {
      super("com.solvotec.ui.card.feed.BaseFeedCardHandler", false, "com.solvotec.ui.card.BaseCardModule", "provideFeedCardHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override public BaseFeedCardHandler get() {
      return module.provideFeedCardHandler();
    }
  }

  /**
   * Same delegation pattern, bound to BaseHeadPieceCardHandler through
   * provideHeadPieceCardHandler.
   */
  public static final class ProvideHeadPieceCardHandlerProvidesAdapter extends ProvidesBinding<BaseHeadPieceCardHandler> implements Provider<BaseHeadPieceCardHandler> {
    private final BaseCardModule module;

    public ProvideHeadPieceCardHandlerProvidesAdapter(BaseCardModule module) {
      super("com.solvotec.ui.card.profile.headpiece.BaseHeadPieceCardHandler", false, "com.solvotec.ui.card.BaseCardModule", "provideHeadPieceCardHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override public BaseHeadPieceCardHandler get() {
      return module.provideHeadPieceCardHandler();
    }
  }

  /**
   * Same delegation pattern, bound to BaseStatisticsCardHandler through
   * provideStatisticsCardHandler.
   */
  public static final class ProvideStatisticsCardHandlerProvidesAdapter extends ProvidesBinding<BaseStatisticsCardHandler> implements Provider<BaseStatisticsCardHandler> {
    private final BaseCardModule module;

    public ProvideStatisticsCardHandlerProvidesAdapter(BaseCardModule module) {
      super("com.solvotec.ui.card.statistics.BaseStatisticsCardHandler", false, "com.solvotec.ui.card.BaseCardModule", "provideStatisticsCardHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override public BaseStatisticsCardHandler get() {
      return module.provideStatisticsCardHandler();
    }
  }

  /**
   * Same delegation pattern, bound to BaseLikedLineHandler through provideBaseLikedLineHandler.
   */
  public static final class ProvideBaseLikedLineHandlerProvidesAdapter extends ProvidesBinding<BaseLikedLineHandler> implements Provider<BaseLikedLineHandler> {
    private final BaseCardModule module;

    public ProvideBaseLikedLineHandlerProvidesAdapter(BaseCardModule module) {
      super("com.solvotec.ui.card.comments.liked.BaseLikedLineHandler", false, "com.solvotec.ui.card.BaseCardModule", "provideBaseLikedLineHandler");
      this.module = module;
      setLibrary(true);
    }

    @Override public BaseLikedLineHandler get() {
      return module.provideBaseLikedLineHandler();
    }
  }
}
