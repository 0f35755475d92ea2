/*
 * Dagger 1 members-injection binding for MainBaseFragment. attach links the two reward adapter
 * bindings plus the BaseFragment members binding, and getDependencies reports all three. On
 * injection it sets its own fields, then hands the inherited Router and RotationSceneHandler
 * fields to the supertype binding.
 */
package com.solvotec.ui.core.base;

import com.solvotec.ui.TournamentRewardAdapter;
import com.solvotec.ui.dailyreward.DailyRewardAdapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects the {@code @Inject} members of {@code MainBaseFragment}.
 */
public final class MainBaseFragment$$InjectAdapter extends Binding<MainBaseFragment>
    implements MembersInjector<MainBaseFragment> {
  private Binding<DailyRewardAdapter> dailyRewardAdapter;
  private Binding<TournamentRewardAdapter> tournamentRewardAdapter;
  private Binding<BaseFragment> supertype;


  public MainBaseFragment$$InjectAdapter() {
    super(null, "members/com.solvotec.ui.core.base.MainBaseFragment", false, MainBaseFragment.class);
  }

  @Override public void attach(Linker linker) {
    dailyRewardAdapter = (Binding<DailyRewardAdapter>) linker.requestBinding("com.solvotec.ui.dailyreward.DailyRewardAdapter", MainBaseFragment.class, getClass().getClassLoader());
    tournamentRewardAdapter = (Binding<TournamentRewardAdapter>) linker.requestBinding("com.solvotec.ui.TournamentRewardAdapter", MainBaseFragment.class, getClass().getClassLoader());
    // The extra arguments request a members-only binding for the superclass, so BaseFragment's
    // adapter fills the inherited @Inject fields.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", MainBaseFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(dailyRewardAdapter);
    injectMembersBindings.add(tournamentRewardAdapter);
    // The supertype binding is reported as well, so the graph links it before injectMembers
    // delegates to it.
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(MainBaseFragment object) {
    object.dailyRewardAdapter = dailyRewardAdapter.get();
    object.tournamentRewardAdapter = tournamentRewardAdapter.get();
    // Without this delegation, router and rotationHandler would stay null, and
    // MainBaseFragment.onResume dereferences router.
    supertype.injectMembers(object);
  }
}
