/*
 * Dagger binding that builds ManyFeedItemsScene and fills its fields. attach looks up the handler
 * binding and the members binding of MainBaseFragment from the Linker, so it must run before get
 * or injectMembers. Both are members-injection dependencies because the scene is built with no
 * constructor arguments.
 */
package com.solvotec.ui.home.many;

import com.solvotec.ui.core.base.MainBaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ManyFeedItemsScene$$InjectAdapter extends Binding<ManyFeedItemsScene> implements MembersInjector<ManyFeedItemsScene>, Provider<ManyFeedItemsScene> {
  private Binding<ManyFeedItemsSceneHandler> handler;
  private Binding<MainBaseFragment> supertype;

  public ManyFeedItemsScene$$InjectAdapter() {
    // The provide key is the class name and the members key adds a members/ prefix; false means
    // get builds a fresh instance on each call.
    super("com.solvotec.ui.home.many.ManyFeedItemsScene", "members/com.solvotec.ui.home.many.ManyFeedItemsScene", false, ManyFeedItemsScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    handler = (Binding<ManyFeedItemsSceneHandler>) linker.requestBinding("com.solvotec.ui.home.many.ManyFeedItemsSceneHandler", ManyFeedItemsScene.class, getClass().getClassLoader());
    // Requests only the superclass's member injections, so its fields are filled without providing
    // a MainBaseFragment itself.
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", ManyFeedItemsScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(handler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ManyFeedItemsScene get() {
    ManyFeedItemsScene result = new ManyFeedItemsScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ManyFeedItemsScene object) {
    object.handler = handler.get();
    supertype.injectMembers(object);
  }

}
