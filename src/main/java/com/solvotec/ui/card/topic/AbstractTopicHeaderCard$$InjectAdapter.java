/*
 * Fills the dependencies of an AbstractTopicHeaderCard through the Dagger members-injection
 * runtime. The constructor registers the members key for the card class. attach asks the Linker
 * for the three injected types plus the BaseCardView members binding. getDependencies reports all
 * four as members-injection dependencies. injectMembers copies each resolved value into the card's
 * package-visible fields and then passes the object to the supertype binding. attach must run
 * before injectMembers, because the binding fields stay null until it does.
 */
package com.solvotec.ui.card.topic;

import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A class designed to do constructor/field injection of a superclass' members.
 */
public final class AbstractTopicHeaderCard$$InjectAdapter extends Binding<AbstractTopicHeaderCard> implements MembersInjector<AbstractTopicHeaderCard> {
  private Binding<FeedHeaderCardHelper> feedHeaderCardHelper;
  private Binding<TranslationHandler> translationHandler;
  private Binding<TournamentManager> tournamentManager;
  /**
   * Members binding for BaseCardView, used to fill the fields the card inherits rather than its
   * own.
   */
  private Binding<BaseCardView> supertype;

  /** Creates a new instance of this injection adapter. */
  public AbstractTopicHeaderCard$$InjectAdapter() {
    super(null, "members/com.solvotec.ui.card.topic.AbstractTopicHeaderCard", false, AbstractTopicHeaderCard.class);
  }

  /** Used internally to link bindings/providers together at run time. */
  @Override
  public void attach(Linker linker) {
    translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", AbstractTopicHeaderCard.class, getClass().getClassLoader());
    feedHeaderCardHelper = (Binding<FeedHeaderCardHelper>) linker.requestBinding("com.solvotec.ui.card.FeedHeaderCardHelper", AbstractTopicHeaderCard.class, getClass().getClassLoader());
    tournamentManager = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", AbstractTopicHeaderCard.class, getClass().getClassLoader());
    // Unlike the three requests above, this asks for a members key of the superclass, so it
    // injects BaseCardView's fields on an existing object instead of providing an instance.
    supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", AbstractTopicHeaderCard.class, getClass().getClassLoader(), false, true);
  }

  /** Used internally to obtain dependencies for this injection adapter. */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(feedHeaderCardHelper);
    injectMembersBindings.add(tournamentManager);
    injectMembersBindings.add(supertype);
  }

  /** Used internally to inject fields for an instance of this injection adapter. */
  @Override
  public void injectMembers(AbstractTopicHeaderCard object) {
    object.translationHandler = translationHandler.get();
    object.feedHeaderCardHelper = feedHeaderCardHelper.get();
    object.tournamentManager = tournamentManager.get();
    // Runs after the card's own fields are set, on the same object; without it the dependencies
    // declared in BaseCardView would stay unset.
    supertype.injectMembers(object);
  }
}
