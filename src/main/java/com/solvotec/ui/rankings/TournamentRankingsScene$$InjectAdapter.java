/*
 * Builds TournamentRankingsScene instances for the Dagger object graph and fills their injected
 * fields. attach asks the linker for the handler binding and for the field-only binding of
 * MainBaseFragment, and getDependencies reports both as members-injection dependencies. get()
 * calls the no-argument constructor and then runs injectMembers, which sets the handler before the
 * superclass fields.
 */
package com.solvotec.ui.rankings;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TournamentRankingsScene$$InjectAdapter extends Binding<TournamentRankingsScene> implements MembersInjector<TournamentRankingsScene>, Provider<TournamentRankingsScene> {
  
  private Binding<TournamentRankingsSceneHandler> handler;
  private Binding<MainBaseFragment> supertype;

  @SuppressWarnings("unchecked")
  public TournamentRankingsScene$$InjectAdapter() {
    // The false flag marks the binding as not singleton, so each get() returns a new scene.
    super("com.solvotec.ui.rankings.TournamentRankingsScene", "members/com.solvotec.ui.rankings.TournamentRankingsScene", false, TournamentRankingsScene.class);
  }

  @Override
  public void attach(Linker linker) {
    handler = (Binding<TournamentRankingsSceneHandler>)linker.requestBinding("com.solvotec.ui.rankings.TournamentRankingsSceneHandler", TournamentRankingsScene.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of the superclass, not for a way to construct
    // one.
    supertype = (Binding<MainBaseFragment>)linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", TournamentRankingsScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(handler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public TournamentRankingsScene get() {
    TournamentRankingsScene result = new TournamentRankingsScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TournamentRankingsScene object) {
    object.handler = handler.get();
    // The handler is assigned first, then the MainBaseFragment fields are filled on the same
    // object.
    supertype.injectMembers(object);
  }

}
