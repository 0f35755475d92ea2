/*
 * Supplies ChatTrackerImpl instances to Dagger's Linker-based object graph through constructor
 * injection. attach asks the Linker for bindings of the four collaborators by their fully
 * qualified keys. getDependencies reports those same bindings so the graph can link them. get
 * delegates to createInstance, which resolves each binding and calls the constructor. attach must
 * therefore run before get, because until then the binding fields are null.
 */
package com.solvotec.tracking;

import com.solvotec.logic.report.ReportEventBuilder;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.service.model.player.PlayerManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChatTrackerImpl$$InjectAdapter extends Binding<ChatTrackerImpl> implements Provider<ChatTrackerImpl> {
  private Binding<PlayerManager> playerManager;
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<TrackingNavigationInfo> navigationInfo;
  private Binding<ReportEventBuilder> reportEventBuilder;

  @Override
  public ChatTrackerImpl get() {
    return createInstance();
  }

  public ChatTrackerImpl$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, and the second key is the
    // members-injection key for the same class.
    super("com.solvotec.tracking.ChatTrackerImpl", "members/com.solvotec.tracking.ChatTrackerImpl", false, ChatTrackerImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", ChatTrackerImpl.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", ChatTrackerImpl.class, getClass().getClassLoader());
    navigationInfo = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", ChatTrackerImpl.class, getClass().getClassLoader());
    reportEventBuilder = (Binding<ReportEventBuilder>) linker.requestBinding("com.solvotec.logic.report.ReportEventBuilder", ChatTrackerImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(playerManager);
    getBindings.add(analyticsManager);
    getBindings.add(navigationInfo);
    getBindings.add(reportEventBuilder);
  }

  public ChatTrackerImpl createInstance() {
    // Arguments must stay in the constructor's parameter order, and each get() reads from a
    // binding resolved in attach.
    return new ChatTrackerImpl(
        playerManager.get(),
        analyticsManager.get(),
        navigationInfo.get(),
        reportEventBuilder.get());
  }
}
