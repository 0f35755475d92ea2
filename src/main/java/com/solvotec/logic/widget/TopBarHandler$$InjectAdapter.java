package com.solvotec.logic.widget;

import com.solvotec.ui.DrawerHandler;
import com.solvotec.ui.dailyreward.DailyRewardAdapter;
import com.solvotec.ui.router.Router;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a class that uses constructor injection.   This binding can provide {@link com.solvotec.logic.widget.TopBarHandler}.
 * Use {@link Binding#get()} to build new instances of {@link com.solvotec.logic.widget.TopBarHandler} with
 * their dependencies injected.
 */
public final class TopBarHandler$$InjectAdapter extends Binding<TopBarHandler> implements Provider<TopBarHandler> {
  private Binding<Router> router;
  private Binding<DrawerHandler> drawerHandler;
  private Binding<DailyRewardAdapter> dailyRewardAdapter;

  public TopBarHandler$$InjectAdapter() {
    // The false flag makes this a non-singleton binding, so each get() builds a new TopBarHandler.
    super("com.solvotec.logic.widget.TopBarHandler", "members/com.solvotec.logic.widget.TopBarHandler", false, TopBarHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key names the type as it was bound; an unmatched key fails when the graph is linked.
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", TopBarHandler.class, getClass().getClassLoader());
    drawerHandler = (Binding<DrawerHandler>) linker.requestBinding("com.solvotec.ui.DrawerHandler", TopBarHandler.class, getClass().getClassLoader());
    dailyRewardAdapter = (Binding<DailyRewardAdapter>) linker.requestBinding("com.solvotec.ui.dailyreward.DailyRewardAdapter", TopBarHandler.class, getClass().getClassLoader());
  }

  /**
   * Used internally to retrieve bindings from a linked set of dependent
   * bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the three constructor dependencies; no member injection.
    getBindings.add(router);
    getBindings.add(drawerHandler);
    getBindings.add(dailyRewardAdapter);
  }

  @Override
  public TopBarHandler get() {
    // Argument order must match the TopBarHandler constructor.
    return new TopBarHandler(router.get(), drawerHandler.get(), dailyRewardAdapter.get());
  }

}
