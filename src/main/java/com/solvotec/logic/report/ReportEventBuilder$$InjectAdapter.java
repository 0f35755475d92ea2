/*
 * Dagger binding that constructs ReportEventBuilder from the TrackingNavigationInfo and
 * PlayerManager bindings. attach resolves both by key through the linker, getDependencies lists
 * them as constructor dependencies, and get passes their current values to a new builder. get
 * relies on attach having run first, since both fields are null until then.
 */
package com.solvotec.logic.report;

import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.service.model.player.PlayerManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.solvotec.logic.report.ReportEventBuilder}.
 */
public final class ReportEventBuilder$$InjectAdapter extends Binding<ReportEventBuilder> implements Provider<ReportEventBuilder>  {
  private Binding<TrackingNavigationInfo> trackingNavigationInfoBinding;
  private Binding<PlayerManager> playerManagerBinding;

  /**
   * The false flag makes this a non-singleton binding, so each get call returns a new builder.
   */
  public ReportEventBuilder$$InjectAdapter() {
    super("com.solvotec.logic.report.ReportEventBuilder", "members/com.solvotec.logic.report.ReportEventBuilder", false, ReportEventBuilder.class);
  }

  @Override public void attach(Linker linker) {
    trackingNavigationInfoBinding = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", ReportEventBuilder.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", ReportEventBuilder.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(trackingNavigationInfoBinding);
    getBindings.add(playerManagerBinding);
  }

  @Override public ReportEventBuilder get() {
    return new ReportEventBuilder(trackingNavigationInfoBinding.get(), playerManagerBinding.get());
  }

}
