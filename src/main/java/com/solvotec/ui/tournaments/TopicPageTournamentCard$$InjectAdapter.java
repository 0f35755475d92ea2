/*
 * Injects the fields of an existing TopicPageTournamentCard for Dagger's object graph. attach asks
 * the Linker for one Binding per injected field, plus the members binding of BaseCardView.
 * getDependencies reports all nine of them as members-injection dependencies. injectMembers copies
 * each binding's value into the card's package-visible fields, then hands the object to the
 * supertype binding. attach must run before injectMembers, because every binding field stays null
 * until it does.
 */
package com.solvotec.ui.tournaments;

import com.solvotec.logic.LabelProvider;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;
import com.solvotec.ui.router.Router;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} which injects the members of a {@link TopicPageTournamentCard}.
 * <p>
 * This class is used by Dagger and should never be used directly from a calling application.
 */
public final class TopicPageTournamentCard$$InjectAdapter
    extends Binding<TopicPageTournamentCard> implements MembersInjector<TopicPageTournamentCard> {

  private Binding<FeedHeaderCardHelper>    feedHeaderCardHelper;

  private Binding<PopupNotificationsLayer> popupNotificationsLayer;

  private Binding<Picasso>                 picasso;

  private Binding<TranslationHandler>      translationHandler;

  private Binding<Router>                  router;

  private Binding<Bundler>                 bundler;

  private Binding<AnalyticsManager>       analyticsManager;

  private Binding<LabelProvider>       shareLogicAnalytics;

  private Binding<BaseCardView> supertype;

  public TopicPageTournamentCard$$InjectAdapter() {
    // A null provide key with a "members/" key means this binding can only fill an existing card,
    // never build one; false marks it as not a singleton.
    super(null, "members/com.solvotec.ui.tournaments.TopicPageTournamentCard", false,
        TopicPageTournamentCard.class);

  }

  /**
   * Each key is the fully qualified type name, resolved with this class's loader;
   * TopicPageTournamentCard is passed as the requester so failures are reported against it.
   */
  @Override
  public void attach(Linker linker) {
    this.feedHeaderCardHelper =
        (Binding<FeedHeaderCardHelper>) linker.requestBinding("com.solvotec.ui.card.FeedHeaderCardHelper",
            TopicPageTournamentCard.class, getClass().getClassLoader());
    this.popupNotificationsLayer =
        (Binding<PopupNotificationsLayer>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayer",
            TopicPageTournamentCard.class, getClass().getClassLoader());
    this.picasso =
        (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", TopicPageTournamentCard.class,
            getClass().getClassLoader());
    this.translationHandler =
        (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler",
            TopicPageTournamentCard.class, getClass().getClassLoader());
    this.router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router",
        TopicPageTournamentCard.class, getClass().getClassLoader());
    this.bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler",
        TopicPageTournamentCard.class, getClass().getClassLoader());
    this.analyticsManager =
        (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager",
            TopicPageTournamentCard.class, getClass().getClassLoader());
    // The card field named shareLogicAnalytics is resolved against the LabelProvider key, so its
    // type is what matters here, not its name.
    this.shareLogicAnalytics = 
            (Binding<LabelProvider>) linker.requestBinding("com.solvotec.logic.LabelProvider", TopicPageTournamentCard.class,
                    getClass().getClassLoader());
    // The two trailing flags relax lookup for the parent: false lets BaseCardView have no
    // injectable members, and true treats the binding as a library binding.
    this.supertype =
        (Binding<BaseCardView>) linker.requestBinding(
            "members/com.solvotec.ui.core.card.BaseCardView", TopicPageTournamentCard.class,
            getClass().getClassLoader(), false, true);
  }

  /**
   * Only the members set is filled because the card is never constructed through this binding;
   * getBindings stays untouched.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(feedHeaderCardHelper);
    injectMembersBindings.add(popupNotificationsLayer);
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(translationHandler);
    injectMembersBindings.add(router);
    injectMembersBindings.add(bundler);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(shareLogicAnalytics);
    injectMembersBindings.add(supertype);
  }

  /**
   * Each get() is taken per call, so the scope of each provider decides whether the card shares an
   * instance.
   */
  @Override
  public void injectMembers(TopicPageTournamentCard object) {
    object.feedHeaderCardHelper = feedHeaderCardHelper.get();
    object.popupNotificationsLayer = popupNotificationsLayer.get();
    object.picasso = picasso.get();
    object.translationHandler = translationHandler.get();
    object.router = router.get();
    object.bundler = bundler.get();
    object.analyticsManager = analyticsManager.get();
    object.shareLogicAnalytics = shareLogicAnalytics.get();
    // The supertype runs last, so BaseCardView's own fields are filled after the subclass fields.
    supertype.injectMembers(object);
  }
}
