package com.solvotec.ui.abouttopic;

import com.solvotec.ui.core.base.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Factory} for instances of {@link AboutTopicScene}.
 * @see javax.inject.Inject
 * @see dagger.Module
 */
public final class AboutTopicScene$$InjectAdapter extends Binding<AboutTopicScene> implements MembersInjector<AboutTopicScene>, Provider<AboutTopicScene> {
  /**
   * Binding for the injected handler field. It is resolved when attach runs.
   */
  private Binding<AboutTopicSceneHandler> sceneHandler;
  private Binding<BaseFragment> supertype;

  public AboutTopicScene$$InjectAdapter() {
    // The key strings must match the class name. The false flag means a new scene is built on each
    // get().
    super("com.solvotec.ui.abouttopic.AboutTopicScene", "members/com.solvotec.ui.abouttopic.AboutTopicScene", false, AboutTopicScene.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    sceneHandler = (Binding<AboutTopicSceneHandler>) linker.requestBinding("com.solvotec.ui.abouttopic.AboutTopicSceneHandler", AboutTopicScene.class, getClass().getClassLoader());
    // The inherited BaseFragment members may have no injections of their own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", AboutTopicScene.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(supertype);
  }

  @Override public AboutTopicScene get() {
    AboutTopicScene result = new AboutTopicScene();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(AboutTopicScene object) {
    // Sets this class's field first, then the inherited members.
    object.sceneHandler = sceneHandler.get();
    supertype.injectMembers(object);
  }

}
