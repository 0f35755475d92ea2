/*
 * Builds TopicHandler instances for the Dagger 1 object graph and fills in their injected fields.
 * attach resolves one binding per dependency by key, and getDependencies reports those bindings to
 * the graph. get passes twenty-three bound values to the TopicHandler constructor and then runs
 * injectMembers, which sets the tournamentManager field and hands the object on to the
 * TimelineHandler members binding. attach must run before get or injectMembers, because every
 * binding field stays null until it does.
 */
package com.solvotec.logic.topic;

import android.content.Context;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.TimelineHandler;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.feed.FeedItemFactory;
import com.solvotec.logic.feed.FeedSortPreferences;
import com.solvotec.logic.feed.FeedStore;
import com.solvotec.logic.solvotec.TournamentXPromoRowCardHandler;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.tv.OnboardingNetworkHomePreferences;
import com.solvotec.logic.tv.cards.NetworkHomeHeaderCardHandler;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Acts as both the provider and the members injector for TopicHandler, so one instance holds every
 * resolved dependency of the handler and its superclass.
 */
public final class TopicHandler$$InjectAdapter extends Binding<TopicHandler> implements MembersInjector<TopicHandler>, Provider<TopicHandler> {
  /**
   * Each binding field belongs to one constructor argument or one injected member, and each is
   * filled only by attach; calling get before linking would dereference null.
   */
  private Binding<Context> contextBinding;
  private Binding<TopicsManager> topicsManagerBinding;
  private Binding<com.solvotec.ui.widget.topbar.TopBarWidgetAdapter> topBarAdapterBinding;
  private Binding<com.solvotec.logic.feed.FeedStore> feedManagerBinding;
  private Binding<com.solvotec.logic.feed.FeedItemFactory> feedItemFactoryBinding;
  private Binding<com.solvotec.ui.router.Router> routerBinding;
  private Binding<com.solvotec.logic.SolvoTecErrorHandler> errorHandlerBinding;
  private Binding<TopicCardHandler> topicCardHandlerBinding;
  private Binding<com.solvotec.ui.Bundler> bundlerBinding;
  private Binding<Scheduler> schedulerBinding;
  private Binding<com.solvotec.ui.core.rotation.RotationSceneHandler> rotationSceneHandlerBinding;
  private Binding<com.solvotec.logic.topic.SortTopicFeedHandler> sortTopicFeedHandlerBinding;
  private Binding<com.solvotec.service.model.player.PlayerManager> playerManagerBinding;
  private Binding<com.solvotec.logic.feed.FeedSortPreferences> feedSortPreferencesBinding;
  private Binding<com.solvotec.logic.router.TrackingNavigationInfo> trackingNavigationInfoBinding;
  private Binding<com.solvotec.tracking.AnalyticsManager> analyticsManagerBinding;
  private Binding<com.solvotec.logic.tv.cards.NetworkHomeHeaderCardHandler> networkHomeHeaderCardHandlerBinding;
  private Binding<com.solvotec.ui.core.translation.TranslationHandler> translationHandlerBinding;
  private Binding<com.solvotec.logic.topic.TopicCardFactory> topicCardFactoryBinding;
  private Binding<FeatureAccessHelper> featureAccessHelperBinding;
  private Binding<AdvertisementManager> advertisementManagerBinding;
  private Binding<OnboardingNetworkHomePreferences> onboardingPreferencesBinding;
  private Binding<TournamentXPromoRowCardHandler> tournamentXPromoBinding;
  private Binding<TournamentManager> tournamentManagerBinding;
  /**
   * This is the superclass's members binding. It does not supply a value; it injects the fields
   * TimelineHandler declares on the same object.
   */
  private Binding<TimelineHandler> timelineHandlerBinding;

  public TopicHandler$$InjectAdapter() {
    // The first key is the provide key and the second is the members key. The false flag marks the
    // binding as not a singleton, so each get call builds a new TopicHandler.
    super("com.solvotec.logic.topic.TopicHandler", "members/com.solvotec.logic.topic.TopicHandler", false, TopicHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The Context is requested under the ForActivity qualifier key, so only a Context bound with
    // that annotation satisfies it. Most of the other keys below are plain class names.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", TopicHandler.class, getClass().getClassLoader());
    topicsManagerBinding = (Binding<TopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.TopicsManager", TopicHandler.class, getClass().getClassLoader());
    topBarAdapterBinding = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", TopicHandler.class, getClass().getClassLoader());
    feedManagerBinding = (Binding<FeedStore>) linker.requestBinding("com.solvotec.logic.feed.FeedManager", TopicHandler.class, getClass().getClassLoader());
    feedItemFactoryBinding = (Binding<FeedItemFactory>) linker.requestBinding("com.solvotec.logic.feed.FeedItemFactory", TopicHandler.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", TopicHandler.class, getClass().getClassLoader());
    errorHandlerBinding = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", TopicHandler.class, getClass().getClassLoader());
    topicCardHandlerBinding = (Binding<TopicCardHandler>) linker.requestBinding("com.solvotec.logic.topic.TopicCardHandler", TopicHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", TopicHandler.class, getClass().getClassLoader());
    // The scheduler key carries the MainScheduler qualifier. The handler therefore receives the
    // scheduler bound under that annotation, not an arbitrary rx Scheduler.
    schedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", TopicHandler.class, getClass().getClassLoader());
    rotationSceneHandlerBinding = (Binding<RotationSceneHandler>) linker.requestBinding("com.solvotec.ui.core.rotation.RotationSceneHandler", TopicHandler.class, getClass().getClassLoader());
    sortTopicFeedHandlerBinding = (Binding<SortTopicFeedHandler>) linker.requestBinding("com.solvotec.logic.topic.SortTopicFeedHandler", TopicHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", TopicHandler.class, getClass().getClassLoader());
    feedSortPreferencesBinding = (Binding<FeedSortPreferences>) linker.requestBinding("com.solvotec.logic.feed.FeedSortPreferences", TopicHandler.class, getClass().getClassLoader());
    trackingNavigationInfoBinding = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", TopicHandler.class, getClass().getClassLoader());
    analyticsManagerBinding = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", TopicHandler.class, getClass().getClassLoader());
    networkHomeHeaderCardHandlerBinding = (Binding<NetworkHomeHeaderCardHandler>) linker.requestBinding("com.solvotec.logic.tv.cards.NetworkHomeHeaderCardHandler", TopicHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", TopicHandler.class, getClass().getClassLoader());
    topicCardFactoryBinding = (Binding<TopicCardFactory>) linker.requestBinding("com.solvotec.logic.topic.TopicCardFactory", TopicHandler.class, getClass().getClassLoader());
    featureAccessHelperBinding = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", TopicHandler.class, getClass().getClassLoader());
    advertisementManagerBinding = (Binding<AdvertisementManager>) linker.requestBinding("com.solvotec.logic.ads.AdvertisementManager", TopicHandler.class, getClass().getClassLoader());
    onboardingPreferencesBinding = (Binding<OnboardingNetworkHomePreferences>) linker.requestBinding("com.solvotec.logic.tv.OnboardingNetworkHomePreferences", TopicHandler.class, getClass().getClassLoader());
    tournamentXPromoBinding = (Binding<TournamentXPromoRowCardHandler>) linker.requestBinding("com.solvotec.logic.solvotec.TournamentXPromoRowCardHandler", TopicHandler.class, getClass().getClassLoader());
    tournamentManagerBinding = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", TopicHandler.class, getClass().getClassLoader());
    // The members/ prefix asks for the superclass's field injector instead of a provider. The
    // trailing false and true tell the linker that TimelineHandler need not declare injectable
    // members and that the binding may come from a library module, so linking does not fail on
    // either count.
    timelineHandlerBinding = (Binding<TimelineHandler>) linker.requestBinding("members/com.solvotec.logic.TimelineHandler", TopicHandler.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather all dependencies of the given type. Requires
   * that all transitive dependencies have already been linked.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Bindings that get needs in order to call the constructor go into getBindings. The graph uses
    // these sets to check and order linking, which is why the Javadoc requires transitive
    // dependencies to be linked first.
    getBindings.add(contextBinding);
    getBindings.add(topicsManagerBinding);
    getBindings.add(topBarAdapterBinding);
    getBindings.add(feedManagerBinding);
    getBindings.add(feedItemFactoryBinding);
    getBindings.add(routerBinding);
    getBindings.add(errorHandlerBinding);
    getBindings.add(topicCardHandlerBinding);
    getBindings.add(bundlerBinding);
    getBindings.add(schedulerBinding);
    getBindings.add(rotationSceneHandlerBinding);
    getBindings.add(sortTopicFeedHandlerBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(feedSortPreferencesBinding);
    getBindings.add(trackingNavigationInfoBinding);
    getBindings.add(analyticsManagerBinding);
    getBindings.add(networkHomeHeaderCardHandlerBinding);
    getBindings.add(translationHandlerBinding);
    getBindings.add(topicCardFactoryBinding);
    getBindings.add(featureAccessHelperBinding);
    getBindings.add(advertisementManagerBinding);
    getBindings.add(onboardingPreferencesBinding);
    getBindings.add(tournamentXPromoBinding);
    // These two are used only by injectMembers, for field injection and the superclass members, so
    // they are reported as members-injection dependencies rather than as constructor inputs.
    injectMembersBindings.add(tournamentManagerBinding);
    injectMembersBindings.add(timelineHandlerBinding);
  }

  @Override
  public TopicHandler get() {
    // Arguments follow the constructor's declared order. Each get call asks every binding for its
    // value again, so what the new handler receives depends on each binding's own scoping.
    TopicHandler result = new TopicHandler(contextBinding.get(), topicsManagerBinding.get(), topBarAdapterBinding.get(), feedManagerBinding.get(), feedItemFactoryBinding.get(), routerBinding.get(), errorHandlerBinding.get(), topicCardHandlerBinding.get(), bundlerBinding.get(), schedulerBinding.get(), rotationSceneHandlerBinding.get(), sortTopicFeedHandlerBinding.get(), playerManagerBinding.get(), feedSortPreferencesBinding.get(), trackingNavigationInfoBinding.get(), analyticsManagerBinding.get(), networkHomeHeaderCardHandlerBinding.get(), translationHandlerBinding.get(), topicCardFactoryBinding.get(), featureAccessHelperBinding.get(), advertisementManagerBinding.get(), onboardingPreferencesBinding.get(), tournamentXPromoBinding.get());
    // Field injection runs after construction. tournamentManager is therefore still null inside
    // the TopicHandler constructor and is set before the handler is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TopicHandler object) {
    // The handler's own field is set first. Then the superclass binding injects TimelineHandler's
    // fields into the same object.
    object.tournamentManager = tournamentManagerBinding.get();
    timelineHandlerBinding.injectMembers(object);
  }

}
