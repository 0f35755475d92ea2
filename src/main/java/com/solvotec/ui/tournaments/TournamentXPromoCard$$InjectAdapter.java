/*
 * Dagger members-injection binding for TournamentXPromoCard. attach gets one binding per injected
 * field from the linker by key, getDependencies reports them so the graph can check them, and
 * injectMembers copies each resolved instance into the card's fields. It then lets BaseCardView's
 * members binding fill the inherited fields. attach must run before injectMembers, since the
 * bindings are null until then.
 */
package com.solvotec.ui.tournaments;

import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class TournamentXPromoCard$$InjectAdapter extends Binding<TournamentXPromoCard> implements MembersInjector<TournamentXPromoCard> {
    private Binding<TranslationHandler> translationHandler;
    private Binding<ImgixDeviceMetricsHelper> imgixDeviceMetricsHelper;
    private Binding<FeedHeaderCardHelper> feedHeaderCardHelper;
    private Binding<ImgixHandler> imgix;
    private Binding<Picasso> picasso;
    private Binding<BaseCardView> supertype;

    public TournamentXPromoCard$$InjectAdapter() {
        // The null provide key means this binding only injects members into a card that already
        // exists and never builds one; it is not a singleton.
        super(null, "members/com.solvotec.ui.tournaments.TournamentXPromoCard", false, TournamentXPromoCard.class);
    }

    @Override public void attach(Linker linker) {
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", TournamentXPromoCard.class,
                getClass().getClassLoader());
        imgixDeviceMetricsHelper = (Binding<ImgixDeviceMetricsHelper>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper", TournamentXPromoCard.class,
                getClass().getClassLoader());
        feedHeaderCardHelper = (Binding<FeedHeaderCardHelper>) linker.requestBinding("com.solvotec.ui.card.FeedHeaderCardHelper", TournamentXPromoCard.class, getClass().getClassLoader());
        imgix = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", TournamentXPromoCard.class, getClass().getClassLoader());
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", TournamentXPromoCard.class, getClass().getClassLoader());
        // The "members/" key asks for the superclass's field injection rather than an instance, so
        // BaseCardView's own injected fields are filled too.
        supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", TournamentXPromoCard.class, getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All six go into the members set and none into the get set, since this binding never
        // provides an instance.
        injectMembersBindings.add(translationHandler);
        injectMembersBindings.add(imgixDeviceMetricsHelper);
        injectMembersBindings.add(feedHeaderCardHelper);
        injectMembersBindings.add(imgix);
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(supertype);
    }

    @Override public void injectMembers(TournamentXPromoCard object) {
        object.translationHandler = translationHandler.get();
        object.imgixDeviceMetricsHelper = imgixDeviceMetricsHelper.get();
        object.feedHeaderCardHelper = feedHeaderCardHelper.get();
        object.imgix = imgix.get();
        object.picasso = picasso.get();
        // Runs after the card's own fields are assigned, so the supertype's injection comes last.
        supertype.injectMembers(object);
    }
}
