/*
 * Builds FindTopicScene instances and fills their injected fields. attach must run first: it asks
 * the linker for bindings of the scene handler, the translation handler and the members of
 * MainBaseFragment. After that, get creates a scene through its no-argument constructor and
 * injectMembers copies the resolved values into the package-visible fields before passing the
 * object on for superclass injection.
 */
package com.solvotec.ui.findtopic;

import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.translation.TranslationHandler;

import java.util.Set;

import javax.inject.Provider;

import o.Binding;
import o.Linker;
import o.MembersInjector;

public final class FindTopicScene$$InjectAdapter extends Binding<FindTopicScene> implements Provider<FindTopicScene>, MembersInjector<FindTopicScene> {
  private Binding<FindTopicSceneHandler> sceneHandler;
  private Binding<TranslationHandler> translationHandler;
  private Binding<MainBaseFragment> supertype;

  public FindTopicScene$$InjectAdapter() {
    // The scene is registered under a provide key and a separate members key, with the third
    // argument false.
    super("com.solvotec.ui.findtopic.FindTopicScene", "members/com.solvotec.ui.findtopic.FindTopicScene", false, FindTopicScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sceneHandler = (Binding<FindTopicSceneHandler>) linker.requestBinding("com.solvotec.ui.findtopic.FindTopicSceneHandler", FindTopicScene.class, getClass().getClassLoader(), true);
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", FindTopicScene.class, getClass().getClassLoader(), true);
    // The "members/" key asks for the superclass's field injector rather than a provider, so it is
    // used only through injectMembers.
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", FindTopicScene.class, getClass().getClassLoader(), false);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings are member dependencies; getBindings stays empty because the constructor
    // takes no injected arguments.
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FindTopicScene get() {
    FindTopicScene result = new FindTopicScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FindTopicScene object) {
    object.sceneHandler = sceneHandler.get();
    object.translationHandler = translationHandler.get();
    // Superclass fields are filled after this class's own two fields.
    supertype.injectMembers(object);
  }

}
