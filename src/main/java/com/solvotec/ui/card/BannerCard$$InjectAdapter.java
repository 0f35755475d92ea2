/*
 * Injects a BannerCard's dependencies for Dagger 1. attach asks the Linker for one binding per
 * injected field, plus the BaseCardView members binding. getDependencies reports those bindings,
 * and injectMembers copies each resolved value into the card's package-private fields before
 * letting the superclass binding inject its own. attach must run before injectMembers, because
 * until then every binding field is null.
 */
package com.solvotec.ui.card;

import com.solvotec.logic.FeatureAccessHelper;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BannerCard$$InjectAdapter extends Binding<BannerCard> implements MembersInjector<BannerCard> {
    private Binding<ImgixDeviceMetricsHelper> imgixDeviceMetricsHelper;
    private Binding<ImgixHandler> imgix;
    private Binding<TranslationHandler> translationHandler;
    private Binding<FeatureAccessHelper> featureAccessHelper;
    private Binding<Picasso> picasso;
    private Binding<BaseCardView> supertype;

    public BannerCard$$InjectAdapter() {
        // The null provide key means this binding can only inject an existing BannerCard, not
        // construct one; the members key names the card class, and false marks the binding as not
        // a singleton.
        super(null, "members/com.solvotec.ui.card.BannerCard", false, com.solvotec.ui.card.BannerCard.class);
    }

    @Override
    public void attach(Linker linker) {
        imgixDeviceMetricsHelper = (Binding<ImgixDeviceMetricsHelper>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper", BannerCard.class, getClass().getClassLoader());
        imgix = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler", BannerCard.class, getClass().getClassLoader());
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", BannerCard.class, getClass().getClassLoader());
        featureAccessHelper = (Binding<FeatureAccessHelper>) linker.requestBinding("com.solvotec.logic.FeatureAccessHelper", BannerCard.class, getClass().getClassLoader());
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", BannerCard.class, getClass().getClassLoader());
        // The superclass is requested by its members key with mustHaveInjections false, so linking
        // still succeeds if BaseCardView declares no injected fields.
        supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", BannerCard.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> injectableTypeBindings, Set<Binding<?>> functionBindings) {
        // All six bindings, the superclass one included, go into the second set, which lets the
        // linker check the graph before any injection happens.
        functionBindings.add(imgixDeviceMetricsHelper);
        functionBindings.add(imgix);
        functionBindings.add(translationHandler);
        functionBindings.add(featureAccessHelper);
        functionBindings.add(picasso);
        functionBindings.add(supertype);
    }

    @Override
    public void injectMembers(BannerCard object) {
        object.imgixDeviceMetricsHelper = imgixDeviceMetricsHelper.get();
        object.imgix = imgix.get();
        object.translationHandler = translationHandler.get();
        object.featureAccessHelper = featureAccessHelper.get();
        object.picasso = picasso.get();
        // Superclass members are injected last, after this class's five fields are set.
        supertype.injectMembers(object);
    }
}
