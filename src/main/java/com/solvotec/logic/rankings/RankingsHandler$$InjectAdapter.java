/*
 * Provides RankingsHandler instances to Dagger's linker in two stages: constructor injection, then
 * field injection. attach must run first, resolving sixteen bindings by string key. Fifteen of
 * them feed the constructor in its declared parameter order. The TournamentManager binding is
 * assigned to the package-visible field afterwards by injectMembers. getDependencies reports the
 * constructor bindings and the member binding in separate sets, so the linker can tell which are
 * needed before construction and which only afterwards.
 */
package com.solvotec.logic.rankings;

import com.solvotec.logic.EntityConverter;
import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.rankings.RankingsCardFactory;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

public final class RankingsHandler$$InjectAdapter extends Binding<RankingsHandler> implements MembersInjector<RankingsHandler>, Provider<RankingsHandler> {
  private Binding<Router> routerBinding;
  private Binding<ErrorHandler> errorHandlerBinding;
  private Binding<Bundler> bundlerBinding;
  private Binding<DialogFactory> dialogFactoryBinding;
  private Binding<TranslationHandler> translationHandlerBinding;
  private Binding<TopBarWidgetAdapter> topBarWidgetAdapterBinding;
  private Binding<RankingsCardFactory> cardFactoryBinding;
  private Binding<EntityConverter> entityConverterBinding;
  private Binding<LevelCalculator> levelCalculatorBinding;
  private Binding<PagerHelper> pagerHelperBinding;
  private Binding<TopicsManager> topicsManagerBinding;
  private Binding<PlayerManager> playerManagerBinding;
  private Binding<Scheduler> schedulerBinding;
  private Binding<FeatureAccessHelper> featureAccessBinding;
  /**
   * Keyed on the RankingsSelectionListener interface, so whichever implementation a module binds
   * to that interface is what the handler receives.
   */
  private Binding<RankingsSelectionListener> analyticsHandlerBinding;
  private Binding<TournamentManager> tournamentManagerBinding;

  @Override public RankingsHandler get() {
    // Argument order must match the RankingsHandler constructor exactly; swapping two bindings of
    // different types fails to compile, but the order is the only thing tying each binding to its
    // parameter.
    RankingsHandler result = new RankingsHandler(routerBinding.get(), errorHandlerBinding.get(), bundlerBinding.get(), dialogFactoryBinding.get(), translationHandlerBinding.get(), topBarWidgetAdapterBinding.get(), cardFactoryBinding.get(), entityConverterBinding.get(), levelCalculatorBinding.get(), pagerHelperBinding.get(), topicsManagerBinding.get(), playerManagerBinding.get(), schedulerBinding.get(), featureAccessBinding.get(), analyticsHandlerBinding.get());
    // Field injection runs only after construction, so tournamentManager is still null while the
    // constructor executes.
    injectMembers(result);
    return result;
  }

  public RankingsHandler$$InjectAdapter(){
    // The second key, prefixed with "members/", is the one the linker uses when only field
    // injection of an existing instance is requested.
    super("com.solvotec.logic.rankings.RankingsHandler", "members/com.solvotec.logic.rankings.RankingsHandler", NOT_SINGLETON, RankingsHandler.class);
  }

  @Override public void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", RankingsHandler.class, getClass().getClassLoader());
    errorHandlerBinding = (Binding<ErrorHandler>) linker.requestBinding("com.solvotec.logic.ErrorHandler", RankingsHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", RankingsHandler.class, getClass().getClassLoader());
    dialogFactoryBinding = (Binding<DialogFactory>) linker.requestBinding("com.solvotec.logic.uifactory.DialogFactory", RankingsHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", RankingsHandler.class, getClass().getClassLoader());
    topBarWidgetAdapterBinding = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", RankingsHandler.class, getClass().getClassLoader());
    cardFactoryBinding = (Binding<RankingsCardFactory>) linker.requestBinding("com.solvotec.ui.rankings.RankingsCardFactory", RankingsHandler.class, getClass().getClassLoader());
    entityConverterBinding = (Binding<EntityConverter>) linker.requestBinding("com.solvotec.logic.EntityConverter", RankingsHandler.class, getClass().getClassLoader());
    levelCalculatorBinding = (Binding<LevelCalculator>) linker.requestBinding("com.solvotec.logic.LevelCalculator", RankingsHandler.class, getClass().getClassLoader());
    pagerHelperBinding = (Binding<PagerHelper>) linker.requestBinding("com.solvotec.logic.rankings.PagerHelper", RankingsHandler.class, getClass().getClassLoader());
    topicsManagerBinding = (Binding<TopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.TopicsManager", RankingsHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", RankingsHandler.class, getClass().getClassLoader());
    // The key carries the MainScheduler qualifier, so it resolves the scheduler bound under that
    // annotation rather than an unqualified rx.Scheduler.
    schedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", RankingsHandler.class, getClass().getClassLoader());
    featureAccessBinding = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", RankingsHandler.class, getClass().getClassLoader());
    analyticsHandlerBinding = (Binding<RankingsSelectionListener>) linker.requestBinding("com.solvotec.logic.rankings.RankingsSelectionListener", RankingsHandler.class, getClass().getClassLoader());
    tournamentManagerBinding = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", RankingsHandler.class, getClass().getClassLoader());
  }

  /**
   * Constructor-time bindings go into dependencies and the field-injected one into
   * injectMembersBindings, mirroring the split between get and injectMembers.
   */
  @Override public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> injectMembersBindings) {
    dependencies.add(routerBinding);
    dependencies.add(errorHandlerBinding);
    dependencies.add(bundlerBinding);
    dependencies.add(dialogFactoryBinding);
    dependencies.add(translationHandlerBinding);
    dependencies.add(topBarWidgetAdapterBinding);
    dependencies.add(cardFactoryBinding);
    dependencies.add(entityConverterBinding);
    dependencies.add(levelCalculatorBinding);
    dependencies.add(pagerHelperBinding);
    dependencies.add(topicsManagerBinding);
    dependencies.add(playerManagerBinding);
    dependencies.add(schedulerBinding);
    dependencies.add(featureAccessBinding);
    dependencies.add(analyticsHandlerBinding);
    injectMembersBindings.add(tournamentManagerBinding);
  }

  /**
   * Requires attach to have run; otherwise tournamentManagerBinding is null and this throws.
   */
  @Override public void injectMembers(RankingsHandler object) {
    object.tournamentManager = tournamentManagerBinding.get();
  }
}
