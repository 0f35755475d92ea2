/*
 * Builds TopicsHandler instances for Dagger's runtime object graph. attach resolves one Binding
 * per dependency from the Linker by class-name key. getDependencies reports those bindings so the
 * graph can be checked and linked. get calls the 23-argument constructor and then injectMembers
 * sets the one field-injected dependency. attach has to run before get or injectMembers, because
 * every binding field stays null until attach assigns it.
 */
package com.solvotec.logic.topics;

import android.app.Activity;

import com.solvotec.logic.CardFactory;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.banners.RewardHelper;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.profile.cards.AchievementCardHandler;
import com.solvotec.logic.topic.IconsRowFactory;
import com.solvotec.logic.topics.cards.BannerCollectionHandler;
import com.solvotec.logic.topics.cards.EmbeddedCollectionHandler;
import com.solvotec.logic.topics.cards.TopicsListCardHandler;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.PlayerStore;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.iconsgrid.IconsGridCardHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for com.solvotec.logic.topics.TopicsHandler.
 */
public final class TopicsHandler$$InjectAdapter extends Binding<TopicsHandler> implements Provider<TopicsHandler>, MembersInjector<TopicsHandler> {
  /**
   * Each field holds the binding for one TopicsHandler dependency, listed in constructor parameter
   * order. levelCalculatorBinding is the exception: it serves field injection instead of the
   * constructor.
   */
  private Binding<Activity> activityBinding;
  private Binding<Router> routerBinding;
  private Binding<TopBarWidgetAdapter> topBarAdapterBinding;
  private Binding<BannerCollectionHandler> bannerCollectionBinding;
  private Binding<EmbeddedCollectionHandler> embeddedCollectionBinding;
  private Binding<TopicsListCardHandler> topicsListCardBinding;
  private Binding<TopicsManager> topicsManagerBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<SolvoTecErrorHandler> errorHandlerBinding;
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<PlayerStore> playerStoreBinding;
  private Binding<PlayerService> playerServiceBinding;
  private Binding<AchievementCardHandler> achievementCardBinding;
  /**
   * The name says analytics, but the key requested for this binding is TopicsTracker, and its
   * value becomes the constructor's topicsTracker argument.
   */
  private Binding<TopicsTracker> analyticsBinding;
  private Binding<RewardHelper> rewardHelperBinding;
  private Binding<Bundler> bundlerBinding;
  private Binding<TopicStoreScrollingAnalytics> scrollingAnalyticsBinding;
  private Binding<CardFactory> cardFactoryBinding;
  private Binding<IconsRowFactory> iconsRowFactoryBinding;
  private Binding<AdvertisementManager> advertisementManagerBinding;
  private Binding<FeatureAccessHelper> featureAccessBinding;
  private Binding<TournamentManager> tournamentManagerBinding;
  private Binding<IconsGridCardHandler> iconsGridCardBinding;
  /**
   * This is the only binding that is not passed to the constructor; injectMembers assigns it to
   * the handler's levelCalculator field.
   */
  private Binding<LevelCalculator> levelCalculatorBinding;

  /**
   * The first key serves provision and the "members/"-prefixed key serves member injection. The
   * false flag marks the binding as non-singleton, so each get call builds a new TopicsHandler.
   * The class argument names what required these dependencies.
   */
  public TopicsHandler$$InjectAdapter() {
    super("com.solvotec.logic.topics.TopicsHandler", "members/com.solvotec.logic.topics.TopicsHandler", false, TopicsHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified name of the dependency type. TopicsHandler.class identifies
    // who made the request, and the adapter's class loader is used to look up bindings.
    // requestBinding returns an untyped Binding, which is why the unchecked casts and the
    // suppression are needed.
    activityBinding = (Binding<Activity>) linker.requestBinding("android.app.Activity", TopicsHandler.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", TopicsHandler.class, getClass().getClassLoader());
    topBarAdapterBinding = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", TopicsHandler.class, getClass().getClassLoader());
    bannerCollectionBinding = (Binding<BannerCollectionHandler>) linker.requestBinding("com.solvotec.logic.topics.cards.BannerCollectionHandler", TopicsHandler.class, getClass().getClassLoader());
    embeddedCollectionBinding = (Binding<EmbeddedCollectionHandler>) linker.requestBinding("com.solvotec.logic.topics.cards.EmbeddedCollectionHandler", TopicsHandler.class, getClass().getClassLoader());
    topicsListCardBinding = (Binding<TopicsListCardHandler>) linker.requestBinding("com.solvotec.logic.topics.cards.TopicsListCardHandler", TopicsHandler.class, getClass().getClassLoader());
    topicsManagerBinding = (Binding<TopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.TopicsManager", TopicsHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", TopicsHandler.class, getClass().getClassLoader());
    errorHandlerBinding = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", TopicsHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", TopicsHandler.class, getClass().getClassLoader());
    playerStoreBinding = (Binding<PlayerStore>) linker.requestBinding("com.solvotec.service.model.player.PlayerStore", TopicsHandler.class, getClass().getClassLoader());
    playerServiceBinding = (Binding<PlayerService>) linker.requestBinding("com.solvotec.service.model.player.api.PlayerService", TopicsHandler.class, getClass().getClassLoader());
    achievementCardBinding = (Binding<AchievementCardHandler>) linker.requestBinding("com.solvotec.logic.profile.cards.AchievementCardHandler", TopicsHandler.class, getClass().getClassLoader());
    // The TopicsTracker key is requested here and stored in analyticsBinding.
    analyticsBinding = (Binding<TopicsTracker>) linker.requestBinding("com.solvotec.logic.topics.TopicsTracker", TopicsHandler.class, getClass().getClassLoader());
    rewardHelperBinding = (Binding<RewardHelper>) linker.requestBinding("com.solvotec.logic.banners.RewardHelper", TopicsHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", TopicsHandler.class, getClass().getClassLoader());
    scrollingAnalyticsBinding = (Binding<TopicStoreScrollingAnalytics>) linker.requestBinding("com.solvotec.logic.topics.TopicStoreScrollingAnalytics", TopicsHandler.class, getClass().getClassLoader());
    cardFactoryBinding = (Binding<CardFactory>) linker.requestBinding("com.solvotec.logic.CardFactory", TopicsHandler.class, getClass().getClassLoader());
    iconsRowFactoryBinding = (Binding<IconsRowFactory>) linker.requestBinding("com.solvotec.logic.topic.IconsRowFactory", TopicsHandler.class, getClass().getClassLoader());
    advertisementManagerBinding = (Binding<AdvertisementManager>) linker.requestBinding("com.solvotec.logic.ads.AdvertisementManager", TopicsHandler.class, getClass().getClassLoader());
    featureAccessBinding = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", TopicsHandler.class, getClass().getClassLoader());
    tournamentManagerBinding = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", TopicsHandler.class, getClass().getClassLoader());
    iconsGridCardBinding = (Binding<IconsGridCardHandler>) linker.requestBinding("com.solvotec.ui.card.iconsgrid.IconsGridCardHandler", TopicsHandler.class, getClass().getClassLoader());
    // Requested alongside the constructor dependencies so that it is linked before get runs, even
    // though it is used only by injectMembers.
    levelCalculatorBinding = (Binding<LevelCalculator>) linker.requestBinding("com.solvotec.logic.LevelCalculator", TopicsHandler.class, getClass().getClassLoader());
  }

  /**
   * Used internally to retrieve dependency information.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the 23 constructor dependencies are added to getBindings, because get needs them all to
    // call new TopicsHandler.
    getBindings.add(activityBinding);
    getBindings.add(routerBinding);
    getBindings.add(topBarAdapterBinding);
    getBindings.add(bannerCollectionBinding);
    getBindings.add(embeddedCollectionBinding);
    getBindings.add(topicsListCardBinding);
    getBindings.add(topicsManagerBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(errorHandlerBinding);
    getBindings.add(translationHandlerBinding);
    getBindings.add(playerStoreBinding);
    getBindings.add(playerServiceBinding);
    getBindings.add(achievementCardBinding);
    getBindings.add(analyticsBinding);
    getBindings.add(rewardHelperBinding);
    getBindings.add(bundlerBinding);
    getBindings.add(scrollingAnalyticsBinding);
    getBindings.add(cardFactoryBinding);
    getBindings.add(iconsRowFactoryBinding);
    getBindings.add(advertisementManagerBinding);
    getBindings.add(featureAccessBinding);
    getBindings.add(tournamentManagerBinding);
    getBindings.add(iconsGridCardBinding);
    // LevelCalculator goes into the members-injection set because it is assigned to a field after
    // construction rather than passed as a constructor argument.
    injectMembersBindings.add(levelCalculatorBinding);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for {@code Provider<TopicsHandler>}.
   */
  @Override
  public TopicsHandler get() {
    // The argument order must match the TopicsHandler constructor exactly. Each binding's get may
    // itself construct the dependency, so calling this one builds the handler's whole dependency
    // tree.
    TopicsHandler result = new TopicsHandler(activityBinding.get(), routerBinding.get(), topBarAdapterBinding.get(), bannerCollectionBinding.get(), embeddedCollectionBinding.get(), topicsListCardBinding.get(), topicsManagerBinding.get(), playerManagerBinding.get(), errorHandlerBinding.get(), translationHandlerBinding.get(), playerStoreBinding.get(), playerServiceBinding.get(), achievementCardBinding.get(), analyticsBinding.get(), rewardHelperBinding.get(), bundlerBinding.get(), scrollingAnalyticsBinding.get(), cardFactoryBinding.get(), iconsRowFactoryBinding.get(), advertisementManagerBinding.get(), featureAccessBinding.get(), tournamentManagerBinding.get(), iconsGridCardBinding.get());
    // Member injection runs after the constructor returns. The handler's levelCalculator is
    // therefore still null inside the constructor, and getTopicLevel only works once this call has
    // finished.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields on the given instance.
   */
  @Override
  public void injectMembers(TopicsHandler object) {
    // Direct field assignment works because levelCalculator is package-private and this adapter
    // sits in the same package as TopicsHandler.
    object.levelCalculator = levelCalculatorBinding.get();
  }

}
