/*
 * Supplies NetworkHomeHeaderCardHandler instances to Dagger's object graph. attach resolves
 * bindings for the six constructor arguments and a members binding for
 * BaseNetworkHomeHeaderCardHandler. getDependencies reports them to the graph. get constructs the
 * handler from them and then applies the base class's field injection. attach has to run first,
 * since each binding field is null until it does.
 */
package com.solvotec.logic.tv.cards;

import android.content.Context;

import com.solvotec.logic.FollowHelper;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for the class NetworkHomeHeaderCardHandler.
 */
public final class NetworkHomeHeaderCardHandler$$InjectAdapter extends Binding<NetworkHomeHeaderCardHandler>
        implements
            Provider<NetworkHomeHeaderCardHandler>,
            MembersInjector<NetworkHomeHeaderCardHandler> {
    /*
     * Bindings for the constructor arguments
     */
    private Binding<Router> router;
    private Binding<FollowHelper> followHelper;
    private Binding<Bundler> bundler;
    private Binding<Context> context;
    private Binding<TranslationHandler> translationHandler;
    private Binding<TimeUtilities> timeUtilities;
    /**
     * This is the superclass's members binding, used only to inject its fields after the
     * constructor runs; it is never passed to the constructor.
     */
    private Binding<com.solvotec.ui.card.tv.BaseNetworkHomeHeaderCardHandler> base;

    /**
     * Constructor, uses a {@literal @}Inject annotated constructor.
     */
    public NetworkHomeHeaderCardHandler$$InjectAdapter() {
        // The provide key and the members key both name this handler; false means each get builds
        // a new instance.
        super("com.solvotec.logic.tv.cards.NetworkHomeHeaderCardHandler",
                "members/com.solvotec.logic.tv.cards.NetworkHomeHeaderCardHandler", false,
                NetworkHomeHeaderCardHandler.class);
    }

    @Override
    public void attach(Linker linker) {
        // Every request uses the dependency's string key, names this handler as the requester, and
        // uses this adapter's class loader.
        router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", NetworkHomeHeaderCardHandler.class,
                getClass().getClassLoader());
        followHelper = (Binding<FollowHelper>) linker.requestBinding("com.solvotec.logic.FollowHelper", NetworkHomeHeaderCardHandler.class,
                getClass().getClassLoader());
        bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", NetworkHomeHeaderCardHandler.class,
                getClass().getClassLoader());
        // The @ForActivity qualifier in the key selects the activity-bound Context.
        context = (Binding<Context>) linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context",
                NetworkHomeHeaderCardHandler.class, getClass().getClassLoader());
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler",
                NetworkHomeHeaderCardHandler.class, getClass().getClassLoader());
        timeUtilities = (Binding<TimeUtilities>) linker.requestBinding("com.solvotec.ui.core.misc.TimeUtilities", NetworkHomeHeaderCardHandler.class,
                getClass().getClassLoader());
        // The members/ prefix asks for a binding that fills the base class's fields instead of
        // constructing it.
        base = (Binding<com.solvotec.ui.card.tv.BaseNetworkHomeHeaderCardHandler>) linker.requestBinding(
                "members/com.solvotec.ui.card.tv.BaseNetworkHomeHeaderCardHandler", NetworkHomeHeaderCardHandler.class,
                getClass().getClassLoader(), false, true);
    }

    /**
     * The six constructor bindings are reported as direct dependencies, while base goes only in
     * the members set.
     */
    @Override
    public void getDependencies(Set<Binding<?>> set, Set<Binding<?>> injectMembersBindings) {
        set.add(router);
        set.add(followHelper);
        set.add(bundler);
        set.add(context);
        set.add(translationHandler);
        set.add(timeUtilities);
        injectMembersBindings.add(base);
    }

    @Override
    public NetworkHomeHeaderCardHandler get() {
        // The argument order must match the constructor: router, followHelper, bundler, context,
        // translationHandler, timeUtilities.
        NetworkHomeHeaderCardHandler result = new NetworkHomeHeaderCardHandler(router.get(), followHelper.get(), bundler.get(),
                context.get(), translationHandler.get(), timeUtilities.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(NetworkHomeHeaderCardHandler object) {
        base.injectMembers(object);
    }
}
