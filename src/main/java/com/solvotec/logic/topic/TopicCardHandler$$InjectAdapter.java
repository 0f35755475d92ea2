/*
 * Lets Dagger create TopicCardHandler using both constructor and member injection. attach resolves
 * eleven constructor dependencies, the tournamentManager field and the base class's members
 * binding. getDependencies splits these into a construction set and a member-injection set. get()
 * builds the handler from the eleven bindings and then runs injectMembers, which sets
 * tournamentManager and lets the BaseTopicHeaderCardHandler binding fill inherited fields, so a
 * handler is fully wired only after both steps.
 */
package com.solvotec.logic.topic;

import com.solvotec.google.fcm.FirebaseManager;
import com.solvotec.logic.FollowHelper;
import com.solvotec.logic.PEngineManager;
import com.solvotec.logic.LevelCalculator;
import com.solvotec.logic.LiveChatPopupManager;
import com.solvotec.logic.report.ReportHelper;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.share.ShareHelper;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.topic.BaseTopicHeaderCardHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for {@code com.solvotec.logic.topic.TopicCardHandler}.
 */
public final class TopicCardHandler$$InjectAdapter extends Binding<TopicCardHandler> implements MembersInjector<TopicCardHandler>, Provider<TopicCardHandler> {
  private Binding<Router> routerBinding;

  private Binding<FollowHelper> followHelperBinding;

  private Binding<Bundler> bundlerBinding;

  private Binding<LevelCalculator> levelCalculatorBinding;

  private Binding<TrackingNavigationInfo> trackingNavigationInfoBinding;

  private Binding<ReportHelper> reportHelperBinding;

  private Binding<PlayerManager> playerManagerBinding;

  private Binding<ShareHelper> shareHelperBinding;

  private Binding<LiveChatPopupManager> liveChatPopupManagerBinding;

  private Binding<FirebaseManager> firebaseManagerBinding;

  private Binding<PEngineManager> gcsManagerBinding;

  private Binding<TournamentManager> tournamentManagerBinding;

  private Binding<BaseTopicHeaderCardHandler> baseTopicHeaderCardHandlerBinding;

  public TopicCardHandler$$InjectAdapter() {
    // NOT_SINGLETON: every get() yields a separate handler instance.
    super("com.solvotec.logic.topic.TopicCardHandler", "members/com.solvotec.logic.topic.TopicCardHandler", NOT_SINGLETON, TopicCardHandler.class);
  }

  /**
   * Used internally by the Dagger library.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key string must match how its dependency is bound in the graph; a key with no binding
    // fails when the graph is linked.
    routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", TopicCardHandler.class, getClass().getClassLoader());
    followHelperBinding = (Binding<FollowHelper>) linker.requestBinding("com.solvotec.logic.FollowHelper", TopicCardHandler.class, getClass().getClassLoader());
    bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", TopicCardHandler.class, getClass().getClassLoader());
    levelCalculatorBinding = (Binding<LevelCalculator>) linker.requestBinding("com.solvotec.logic.LevelCalculator", TopicCardHandler.class, getClass().getClassLoader());
    trackingNavigationInfoBinding = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", TopicCardHandler.class, getClass().getClassLoader());
    reportHelperBinding = (Binding<ReportHelper>) linker.requestBinding("com.solvotec.logic.report.ReportHelper", TopicCardHandler.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", TopicCardHandler.class, getClass().getClassLoader());
    shareHelperBinding = (Binding<ShareHelper>) linker.requestBinding("com.solvotec.logic.share.ShareHelper", TopicCardHandler.class, getClass().getClassLoader());
    liveChatPopupManagerBinding = (Binding<LiveChatPopupManager>) linker.requestBinding("com.solvotec.logic.LiveChatPopupManager", TopicCardHandler.class, getClass().getClassLoader());
    firebaseManagerBinding = (Binding<FirebaseManager>) linker.requestBinding("com.solvotec.google.fcm.FirebaseManager", TopicCardHandler.class, getClass().getClassLoader());
    gcsManagerBinding = (Binding<PEngineManager>) linker.requestBinding("com.solvotec.logic.GCSManager", TopicCardHandler.class, getClass().getClassLoader());
    tournamentManagerBinding = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", TopicCardHandler.class, getClass().getClassLoader());
    // Requests the base class's members-only binding. The false flag means the base type need not
    // declare injections of its own, and this binding is used only through injectMembers, never
    // get().
    baseTopicHeaderCardHandlerBinding = (Binding<BaseTopicHeaderCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.topic.BaseTopicHeaderCardHandler", TopicCardHandler.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(routerBinding);
    getBindings.add(followHelperBinding);
    getBindings.add(bundlerBinding);
    getBindings.add(levelCalculatorBinding);
    getBindings.add(trackingNavigationInfoBinding);
    getBindings.add(reportHelperBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(shareHelperBinding);
    getBindings.add(liveChatPopupManagerBinding);
    getBindings.add(firebaseManagerBinding);
    getBindings.add(gcsManagerBinding);
    // tournamentManager goes in the members set rather than getBindings because it is assigned to
    // the field after construction instead of being passed to the constructor.
    injectMembersBindings.add(tournamentManagerBinding);
    // The base-class binding is a members dependency too, since it only fills inherited fields on
    // an object that already exists.
    injectMembersBindings.add(baseTopicHeaderCardHandlerBinding);
  }

  @Override
  public TopicCardHandler get() {
    // Arguments must follow the constructor's parameter order, with the PEngineManager binding
    // arriving last as gcsManager.
    TopicCardHandler result = new TopicCardHandler(routerBinding.get(), followHelperBinding.get(), bundlerBinding.get(), levelCalculatorBinding.get(), trackingNavigationInfoBinding.get(), reportHelperBinding.get(), playerManagerBinding.get(), shareHelperBinding.get(), liveChatPopupManagerBinding.get(), firebaseManagerBinding.get(), gcsManagerBinding.get());
    // Member injection must follow construction; without it tournamentManager stays null and the
    // tournament queries in TopicCardHandler would throw a NullPointerException.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TopicCardHandler object) {
    // The handler's own field is set before the base class's members. Callers that inject an
    // already-built handler, without using get(), go through this method alone.
    object.tournamentManager = tournamentManagerBinding.get();
    baseTopicHeaderCardHandlerBinding.injectMembers(object);
  }
}
