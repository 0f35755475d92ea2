package com.solvotec.ui.card.dailychallenges;

import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A members-injection binding
 * for {@link DailyChallengeCard DailyChallengeCard}.
 *
 * Injects the class's own {@code @Inject} fields and then
 * delegates to the supertype's members binding.
 */
public final class DailyChallengeCard$$InjectAdapter extends Binding<DailyChallengeCard> implements MembersInjector<DailyChallengeCard> {
  private Binding<TranslationHandler> translationHandler;
  private Binding<Picasso> picasso;
  private Binding<ImgixHandler> imgixHandler;
  private Binding<TimeUtilities> timeUtilities;
  private Binding<ServerTimeManager> serverTimeManager;
  private Binding<BaseCardView> supertype;

  public DailyChallengeCard$$InjectAdapter() {
    // A null provide key means this binding only fills fields of an existing instance and never
    // constructs one. false means it is not a singleton.
    super(null, "members/com.solvotec.ui.card.dailychallenges.DailyChallengeCard", false, DailyChallengeCard.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are fully qualified class names, so moving or renaming any dependency type means
    // changing these strings.
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", DailyChallengeCard.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", DailyChallengeCard.class, getClass().getClassLoader());
    imgixHandler = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", DailyChallengeCard.class, getClass().getClassLoader());
    timeUtilities = (Binding<TimeUtilities>) linker.requestBinding("com.solvotec.ui.core.misc.TimeUtilities", DailyChallengeCard.class, getClass().getClassLoader());
    serverTimeManager = (Binding<ServerTimeManager>) linker.requestBinding("com.solvotec.service.model.ServerTime.api.ServerTimeManager", DailyChallengeCard.class, getClass().getClassLoader());
    // The members/ prefix asks for the supertype's field injector, not for an instance of
    // BaseCardView.
    supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", DailyChallengeCard.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything goes into the members set because this binding only fills fields; nothing is
    // requested through getBindings.
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(imgixHandler);
    injectMembersBindings.add(timeUtilities);
    injectMembersBindings.add(serverTimeManager);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@code @Inject}-annotated fields in the given instance,
   * satisfying its dependencies.
   *
   * @param object An object with members to be injected.
   */
  @Override
  public void injectMembers(DailyChallengeCard object) {
    // Fields are assigned directly, so the card's injected fields must stay non-private and in
    // this package.
    object.translationHandler = translationHandler.get();
    object.picasso = picasso.get();
    object.imgixHandler = imgixHandler.get();
    object.timeUtilities = timeUtilities.get();
    object.serverTimeManager = serverTimeManager.get();
    supertype.injectMembers(object);
  }

}
