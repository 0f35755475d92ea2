/*
 * Dagger binding that builds FindTopicScene and fills its injected fields. attach looks up each
 * dependency binding by key through the Linker, and getDependencies reports all three as
 * members-injection dependencies. get creates a scene with the no-arg constructor and passes it to
 * injectMembers, which sets the scene's own fields and then hands the object to the
 * MainBaseFragment members binding. attach must run before get or injectMembers, because the
 * binding fields stay null until then.
 */
package com.solvotec.login.ui.findtopic;

import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} implemented by dagger's annotation processor.
 */
public final class FindTopicScene$$InjectAdapter extends Binding<FindTopicScene> implements MembersInjector<FindTopicScene>, Provider<FindTopicScene> {
  private Binding<FindTopicSceneHandler> sceneHandler;
  private Binding<TranslationHandler> translationHandler;
  private Binding<MainBaseFragment> supertype;

  public FindTopicScene$$InjectAdapter() {
    // The first key serves requests for the class itself, the "members/" key serves field-only
    // injection, and false marks the binding as not a singleton.
    super("com.solvotec.login.ui.findtopic.FindTopicScene", "members/com.solvotec.login.ui.findtopic.FindTopicScene", false, FindTopicScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sceneHandler = (Binding<FindTopicSceneHandler>) linker.requestBinding("com.solvotec.login.ui.findtopic.FindTopicSceneHandler", FindTopicScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", FindTopicScene.class, getClass().getClassLoader());
    // The "members/" key asks for the superclass's field injector rather than a provider of
    // MainBaseFragment, so inherited @Inject fields get filled too.
    supertype = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", FindTopicScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into injectMembersBindings and none into getBindings, because the
    // constructor takes no arguments.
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
    // Superclass fields are injected after this class's own two fields.
    supertype.injectMembers(object);
  }
}
