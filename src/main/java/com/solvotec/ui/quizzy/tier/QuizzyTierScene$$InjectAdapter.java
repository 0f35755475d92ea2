/*
 * Builds and fills QuizzyTierScene through Dagger's runtime binding graph. attach looks up one
 * binding for each injected field, plus the members-only binding of MainBaseFragment, and
 * getDependencies reports them all. injectMembers copies a value from each binding into the scene,
 * then passes the object to the superclass injector. get makes a scene with the no-argument
 * constructor and injects it. attach must run before get or injectMembers, or the binding fields
 * are still null.
 */
package com.solvotec.ui.quizzy.tier;

import com.solvotec.ui.core.base.MainBaseFragment;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} implementation which injects the members
 * of classes and supplies instances of those classes.
 */
public final class QuizzyTierScene$$InjectAdapter extends Binding<QuizzyTierScene>
    implements MembersInjector<QuizzyTierScene>, Provider<QuizzyTierScene> {
  private Binding<QuizzyTierSceneHandler> sceneHandler;
  private Binding<Picasso> picasso;
  private Binding<TopBarWidgetAdapter> topBarWidgetAdapter;
  private Binding<TranslationHandler> translationHandler;
  private Binding<MainBaseFragment> mainBaseFragment;

  public QuizzyTierScene$$InjectAdapter() {
    // The first key names the provided type and the second its members-injection key. false marks
    // the binding as not a singleton.
    super("com.solvotec.ui.quizzy.tier.QuizzyTierScene", "members/com.solvotec.ui.quizzy.tier.QuizzyTierScene", false, QuizzyTierScene.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is a fully qualified type name. Every lookup is made on behalf of QuizzyTierScene.
    sceneHandler = (Binding<QuizzyTierSceneHandler>) linker.requestBinding("com.solvotec.ui.quizzy.tier.QuizzyTierSceneHandler", QuizzyTierScene.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", QuizzyTierScene.class, getClass().getClassLoader());
    topBarWidgetAdapter = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", QuizzyTierScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", QuizzyTierScene.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of the MainBaseFragment part, not for a
    // constructed instance.
    mainBaseFragment = (Binding<MainBaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.MainBaseFragment", QuizzyTierScene.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings needed for member injection to the given set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the members set is filled, because construction takes no arguments and so getBindings
    // stays empty.
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(topBarWidgetAdapter);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(mainBaseFragment);
  }

  /**
   * Returns a fully injected instance of the class.
   */
  @Override
  public QuizzyTierScene get() {
    // The constructor runs before injection, so injected fields are still null while it executes.
    QuizzyTierScene result = new QuizzyTierScene();
    injectMembers(result);
    return result;
  }

  /**
   * Initializes the fields of the provided class.
   */
  @Override
  public void injectMembers(QuizzyTierScene object) {
    // Each value comes from its binding's get(). Whether the instance is shared depends on that
    // binding.
    object.sceneHandler = sceneHandler.get();
    object.picasso = picasso.get();
    object.topBarWidgetAdapter = topBarWidgetAdapter.get();
    object.translationHandler = translationHandler.get();
    // Superclass fields are injected after this class's own fields.
    mainBaseFragment.injectMembers(object);
  }
}
