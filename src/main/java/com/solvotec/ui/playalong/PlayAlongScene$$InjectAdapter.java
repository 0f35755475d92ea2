/*
 * Wires PlayAlongScene for Dagger 1 injection. attach asks the Linker for a binding of each
 * injected dependency and of BaseFragment's members. getDependencies reports all of them as
 * member-injection dependencies, and get or injectMembers then fills the fields. attach must run
 * before get or injectMembers, because the binding fields stay null until it does.
 */
package com.solvotec.ui.playalong;

import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.game.util.PlayAlongSceneAnimationHelper;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PlayAlongScene$$InjectAdapter extends Binding<PlayAlongScene> implements Provider<PlayAlongScene>, MembersInjector<PlayAlongScene> {
  private Binding<PlayAlongSceneHandler> sceneHandler;
  private Binding<Picasso> picasso;
  private Binding<PlayAlongSceneAnimationHelper> animationHelper;
  private Binding<TimeUtilities> timeUtilities;
  private Binding<TranslationHandler> translationHandler;
  /**
   * Injects BaseFragment's own fields into the scene; it is requested under the members/ key and
   * used only through injectMembers, never get.
   */
  private Binding<BaseFragment> supertype;

  public PlayAlongScene$$InjectAdapter() {
    // NOT_SINGLETON means each get call builds a new PlayAlongScene. The members key lets the same
    // adapter also fill the fields of a scene that already exists.
    super("com.solvotec.ui.playalong.PlayAlongScene", "members/com.solvotec.ui.playalong.PlayAlongScene", NOT_SINGLETON, PlayAlongScene.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sceneHandler = (Binding<PlayAlongSceneHandler>) linker.requestBinding("com.solvotec.ui.playalong.PlayAlongSceneHandler", PlayAlongScene.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", PlayAlongScene.class, getClass().getClassLoader());
    animationHelper = (Binding<PlayAlongSceneAnimationHelper>) linker.requestBinding("com.solvotec.ui.game.util.PlayAlongSceneAnimationHelper", PlayAlongScene.class, getClass().getClassLoader());
    timeUtilities = (Binding<TimeUtilities>) linker.requestBinding("com.solvotec.ui.core.misc.TimeUtilities", PlayAlongScene.class, getClass().getClassLoader());
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", PlayAlongScene.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", PlayAlongScene.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sceneHandler);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(animationHelper);
    injectMembersBindings.add(timeUtilities);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PlayAlongScene get() {
    // The no-argument constructor is used, so every dependency arrives afterwards by field
    // injection.
    PlayAlongScene result = new PlayAlongScene();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PlayAlongScene object) {
    object.sceneHandler = sceneHandler.get();
    object.picasso = picasso.get();
    object.animationHelper = animationHelper.get();
    object.timeUtilities = timeUtilities.get();
    object.translationHandler = translationHandler.get();
    // The subclass fields are set first, then BaseFragment's injected fields through the supertype
    // binding.
    supertype.injectMembers(object);
  }
}
