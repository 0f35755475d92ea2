/*
 * Dagger binding that injects fields into an existing NetworkHomeHeaderCard. attach resolves one
 * binding per injected field through the linker, getDependencies reports them all as
 * members-injection dependencies for graph validation, and injectMembers assigns the three fields
 * before handing the object to BaseCardView's own members binding. attach must run before
 * injectMembers, because the binding fields are null until then.
 */
package com.solvotec.ui.card.tv;

import com.solvotec.ui.card.FeedHeaderCardHelper;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injection binding for class NetworkHomeHeaderCard
 */
public final class NetworkHomeHeaderCard$$InjectAdapter extends Binding<NetworkHomeHeaderCard>
        implements MembersInjector<NetworkHomeHeaderCard> {

    private Binding<TranslationHandler> translationHandler;
    private Binding<FeedHeaderCardHelper> feedHeaderCardHelper;
    private Binding<Picasso> picasso;
    private Binding<BaseCardView> supertype;

    public NetworkHomeHeaderCard$$InjectAdapter() {
        // Only a members key is given and the provide key is null, so this binding fills fields of
        // an instance built elsewhere and never constructs one; false marks it as not a singleton.
        super(null, "members/com.solvotec.ui.card.tv.NetworkHomeHeaderCard", false, NetworkHomeHeaderCard.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", NetworkHomeHeaderCard.class, getClass().getClassLoader());
        feedHeaderCardHelper = (Binding<FeedHeaderCardHelper>) linker.requestBinding("com.solvotec.ui.card.FeedHeaderCardHelper", NetworkHomeHeaderCard.class, getClass().getClassLoader());
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", NetworkHomeHeaderCard.class, getClass().getClassLoader());
        // The "members/" key asks for BaseCardView's members injector rather than a provider, so
        // superclass fields are injected too.
        supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView", NetworkHomeHeaderCard.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(translationHandler);
        injectMembersBindings.add(feedHeaderCardHelper);
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(NetworkHomeHeaderCard object) {
        object.translationHandler = translationHandler.get();
        object.feedHeaderCardHelper = feedHeaderCardHelper.get();
        object.picasso = picasso.get();
        // The subclass fields are set first, then injection is delegated up the hierarchy for
        // BaseCardView's fields.
        supertype.injectMembers(object);
    }

}
