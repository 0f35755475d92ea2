/*
 * Lets Dagger build a TopicCardFactory through constructor injection. attach asks the linker for
 * six bindings, one per constructor argument, and looks up the Context under the
 * ForActivity-qualified key. getDependencies reports those same six so the graph can be checked,
 * and get() reads each binding and calls the constructor in its parameter order. The binding
 * fields stay null until attach has run, so get() relies on the linker calling attach first.
 */
package com.solvotec.logic.topic;

import android.content.Context;

import com.solvotec.logic.PictureChooser;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.PlayerTopicsManager;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for {@code com.solvotec.logic.topic.TopicCardFactory}.
 */
public final class TopicCardFactory$$InjectAdapter extends Binding<TopicCardFactory> implements Provider<TopicCardFactory> {
  private Binding<Context> contextBinding;

  private Binding<PictureChooser> pictureChooserBinding;

  private Binding<PlayerTopicsManager> playerTopicsManagerBinding;

  private Binding<ImgixHandler> imgixHandlerBinding;

  private Binding<PlayerManager> playerManagerBinding;

  private Binding<TranslationHandler> translationHandlerBinding;

  public TopicCardFactory$$InjectAdapter() {
    // NOT_SINGLETON means each get() call builds a new factory instead of reusing one.
    super("com.solvotec.logic.topic.TopicCardFactory", "members/com.solvotec.logic.topic.TopicCardFactory", NOT_SINGLETON, TopicCardFactory.class);
  }

  /**
   * Used internally by the Dagger library.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key carries the ForActivity qualifier, so only a Context bound with that qualifier
    // satisfies it, not an unqualified Context.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", TopicCardFactory.class, getClass().getClassLoader());
    pictureChooserBinding = (Binding<PictureChooser>) linker.requestBinding("com.solvotec.logic.PictureChooser", TopicCardFactory.class, getClass().getClassLoader());
    playerTopicsManagerBinding = (Binding<PlayerTopicsManager>) linker.requestBinding("com.solvotec.service.model.topics.PlayerTopicsManager", TopicCardFactory.class, getClass().getClassLoader());
    imgixHandlerBinding = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", TopicCardFactory.class, getClass().getClassLoader());
    playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", TopicCardFactory.class, getClass().getClassLoader());
    translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", TopicCardFactory.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only getBindings is filled because every dependency arrives through the constructor; the
    // factory declares no injected fields.
    getBindings.add(contextBinding);
    getBindings.add(pictureChooserBinding);
    getBindings.add(playerTopicsManagerBinding);
    getBindings.add(imgixHandlerBinding);
    getBindings.add(playerManagerBinding);
    getBindings.add(translationHandlerBinding);
  }

  @Override
  public TopicCardFactory get() {
    // Arguments follow the constructor's parameter order. Adding or reordering a constructor
    // parameter needs a matching binding field, attach request and dependency entry here too.
    TopicCardFactory result = new TopicCardFactory(contextBinding.get(), pictureChooserBinding.get(), playerTopicsManagerBinding.get(), imgixHandlerBinding.get(), playerManagerBinding.get(), translationHandlerBinding.get());
    return result;
  }
}
