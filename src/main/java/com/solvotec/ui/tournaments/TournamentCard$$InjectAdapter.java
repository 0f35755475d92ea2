/*
 * Wires Dagger 1 member injection for TournamentCard. attach looks up one binding per injected
 * field plus the members binding of BaseCardView. getDependencies reports all of them as
 * members-injection dependencies, and injectMembers copies each binding's value into the card's
 * package-private fields before handing the same instance to the superclass binding. attach must
 * run before injectMembers, because the binding fields stay null until then.
 */
package com.solvotec.ui.tournaments;

import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class TournamentCard$$InjectAdapter extends Binding<TournamentCard> implements MembersInjector<TournamentCard> {
    private Binding<ImgixDeviceMetricsHelper> imgixDeviceMetricsHelper;
    private Binding<ImgixHandler> imgix;
    private Binding<TranslationHandler> translationHandler;
    private Binding<TournamentManager> tournamentManager;
    private Binding<FeatureAccessHelper> featureAccessHelper;
    private Binding<AdvertisementManager> advertisementManager;
    private Binding<Picasso> picasso;
    private Binding<BaseCardView> supertype;

    public TournamentCard$$InjectAdapter() {
        // A null provide key means this binding cannot construct a TournamentCard itself; it only
        // fills the fields of an instance created elsewhere. The key string must match the one the
        // linker uses for members injection of this class, and false marks the binding as not a
        // singleton.
        super(null, "members/com.solvotec.ui.tournaments.TournamentCard", false, TournamentCard.class);
    }

    @Override
    public void attach(Linker linker) {
        imgixDeviceMetricsHelper = (Binding<ImgixDeviceMetricsHelper>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper", TournamentCard.class, getClass().getClassLoader());
        imgix = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", TournamentCard.class, getClass().getClassLoader());
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", TournamentCard.class, getClass().getClassLoader());
        tournamentManager = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", TournamentCard.class, getClass().getClassLoader());
        featureAccessHelper = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", TournamentCard.class, getClass().getClassLoader());
        advertisementManager = (Binding<AdvertisementManager>) linker.requestBinding("com.solvotec.logic.ads.AdvertisementManager", TournamentCard.class, getClass().getClassLoader());
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", TournamentCard.class, getClass().getClassLoader());
        // The members/ prefix requests BaseCardView's field-injection binding rather than a
        // provider of it, and the false flag lets that superclass have no @Inject fields of its
        // own without failing the lookup.
        supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", TournamentCard.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All eight bindings go into the members-injection set and none into getBindings, since
        // nothing is passed to a constructor; the linker uses this set to check the graph.
        injectMembersBindings.add(imgixDeviceMetricsHelper);
        injectMembersBindings.add(imgix);
        injectMembersBindings.add(translationHandler);
        injectMembersBindings.add(tournamentManager);
        injectMembersBindings.add(featureAccessHelper);
        injectMembersBindings.add(advertisementManager);
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(TournamentCard object) {
        object.imgixDeviceMetricsHelper = imgixDeviceMetricsHelper.get();
        object.imgix = imgix.get();
        object.translationHandler = translationHandler.get();
        object.tournamentManager = tournamentManager.get();
        object.featureAccessHelper = featureAccessHelper.get();
        object.advertisementManager = advertisementManager.get();
        object.picasso = picasso.get();
        // Superclass fields are filled last, on the same instance, after this class's own fields.
        supertype.injectMembers(object);
    }
}
