/*
 * Builds TournamentRankingsHandler instances for a Dagger object graph. The linker first calls
 * attach, which looks up one binding per dependency by its string key. getDependencies then
 * reports sixteen of those bindings as constructor inputs and two as field inputs. get resolves
 * the sixteen in constructor order, calls the constructor, and lets injectMembers fill the
 * popupNotificationsLayer and tournamentManager fields, so a handler is returned only after both
 * stages. attach must run before get or injectMembers, because until then every binding field is
 * null.
 */
package com.solvotec.logic.rankings;

import com.solvotec.logic.EntityConverter;
import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.rankings.RankingsCardFactory;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * A binding representing a type that can be injected or given.
 */
public final class TournamentRankingsHandler$$InjectAdapter extends Binding<TournamentRankingsHandler> implements Provider<TournamentRankingsHandler>, MembersInjector<TournamentRankingsHandler> {

  /**
   * Each field holds the binding that the linker returns in attach. get and injectMembers read
   * these fields without any null check, so they depend on attach having run first.
   */
  private Binding<PopupNotificationsLayer> popupNotificationsLayerBinding;
  private Binding<TournamentManager> tournamentManagerBinding;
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
  private Binding<FeatureAccessHelper> featureAccessHelperBinding;
  private Binding<RankingsSelectionListener> analyticsHandlerBinding;
  private Binding<PEngineManager> gcsManagerBinding;

  public TournamentRankingsHandler$$InjectAdapter() {
    // The first key names the handler as a provided type and the second names its members-only
    // injection. The false flag marks the binding as not singleton, and the class is passed along
    // as the bound type.
    super("com.solvotec.logic.rankings.TournamentRankingsHandler", "members/com.solvotec.logic.rankings.TournamentRankingsHandler", false, TournamentRankingsHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request sends the handler class as the requester and this adapter's class loader. For
    // an unqualified dependency the key is just the fully qualified type name.
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", TournamentRankingsHandler.class, getClass().getClassLoader());
    errorHandlerBinding = (Binding<ErrorHandler>) linker.requestBinding("com.solvotec.logic.ErrorHandler", TournamentRankingsHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", TournamentRankingsHandler.class, getClass().getClassLoader());
    dialogFactoryBinding = (Binding<DialogFactory>) linker.requestBinding("com.solvotec.logic.uifactory.DialogFactory", TournamentRankingsHandler.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", TournamentRankingsHandler.class, getClass().getClassLoader());
    topBarWidgetAdapterBinding = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", TournamentRankingsHandler.class, getClass().getClassLoader());
    cardFactoryBinding = (Binding<RankingsCardFactory>) linker.requestBinding("com.solvotec.ui.rankings.RankingsCardFactory", TournamentRankingsHandler.class, getClass().getClassLoader());
    entityConverterBinding = (Binding<EntityConverter>) linker.requestBinding("com.solvotec.logic.EntityConverter", TournamentRankingsHandler.class, getClass().getClassLoader());
    levelCalculatorBinding = (Binding<LevelCalculator>) linker.requestBinding("com.solvotec.logic.LevelCalculator", TournamentRankingsHandler.class, getClass().getClassLoader());
    pagerHelperBinding = (Binding<PagerHelper>) linker.requestBinding("com.solvotec.logic.rankings.PagerHelper", TournamentRankingsHandler.class, getClass().getClassLoader());
    topicsManagerBinding = (Binding<TopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.TopicsManager", TournamentRankingsHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", TournamentRankingsHandler.class, getClass().getClassLoader());
    // The key carries the MainScheduler qualifier prefix, which matches the annotated constructor
    // parameter. A plain Scheduler binding would therefore not satisfy it.
    schedulerBinding = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", TournamentRankingsHandler.class, getClass().getClassLoader());
    featureAccessHelperBinding = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", TournamentRankingsHandler.class, getClass().getClassLoader());
    analyticsHandlerBinding = (Binding<RankingsSelectionListener>) linker.requestBinding("com.solvotec.logic.rankings.RankingsSelectionListener", TournamentRankingsHandler.class, getClass().getClassLoader());
    gcsManagerBinding = (Binding<PEngineManager>) linker.requestBinding("com.solvotec.logic.GCSManager", TournamentRankingsHandler.class, getClass().getClassLoader());
    // The two field-injected dependencies are requested last, but they are linked in the same way
    // as the constructor ones.
    popupNotificationsLayerBinding = (Binding<PopupNotificationsLayer>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayer", TournamentRankingsHandler.class, getClass().getClassLoader());
    tournamentManagerBinding = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", TournamentRankingsHandler.class, getClass().getClassLoader());
  }

  /**
   * Collects the constructor bindings and the field bindings this class depends on.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into getBindings and field dependencies into
    // injectMembersBindings, so the linker can tell the two roles apart when it checks the graph.
    getBindings.add(routerBinding);
    getBindings.add(errorHandlerBinding);
    getBindings.add(bundlerBinding);
    getBindings.add(dialogFactoryBinding);
    getBindings.add(translationHandlerBinding);
    getBindings.add(topBarWidgetAdapterBinding);
    getBindings.add(cardFactoryBinding);
    getBindings.add(entityConverterBinding);
    getBindings.add(levelCalculatorBinding);
    getBindings.add(pagerHelperBinding);
    getBindings.add(topicsManagerBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(schedulerBinding);
    getBindings.add(featureAccessHelperBinding);
    getBindings.add(analyticsHandlerBinding);
    getBindings.add(gcsManagerBinding);
    // Only these two go into the members set, and they match the two fields that injectMembers
    // assigns.
    injectMembersBindings.add(popupNotificationsLayerBinding);
    injectMembersBindings.add(tournamentManagerBinding);
  }

  /**
   * Creates a new handler and injects its fields.
   */
  @Override
  public TournamentRankingsHandler get() {
    // The arguments are positional and must follow the constructor's parameter order exactly. Each
    // binding's get supplies that dependency for this new instance.
    TournamentRankingsHandler result = new TournamentRankingsHandler(routerBinding.get(), errorHandlerBinding.get(), bundlerBinding.get(), dialogFactoryBinding.get(), translationHandlerBinding.get(), topBarWidgetAdapterBinding.get(), cardFactoryBinding.get(), entityConverterBinding.get(), levelCalculatorBinding.get(), pagerHelperBinding.get(), topicsManagerBinding.get(), playerManagerBinding.get(), schedulerBinding.get(), featureAccessHelperBinding.get(), analyticsHandlerBinding.get(), gcsManagerBinding.get());
    // Field injection runs only after construction, so the constructor cannot use
    // popupNotificationsLayer or tournamentManager. Both are set before the handler is returned.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@link javax.inject.Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(TournamentRankingsHandler object) {
    // The handler's fields are package-private, which is why this adapter sits in the same package
    // and can assign them directly.
    object.popupNotificationsLayer = popupNotificationsLayerBinding.get();
    object.tournamentManager = tournamentManagerBinding.get();
  }

}
