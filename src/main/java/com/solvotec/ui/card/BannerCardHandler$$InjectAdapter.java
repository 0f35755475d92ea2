/*
 * Both constructs and injects BannerCardHandler for Dagger 1. attach resolves the Router and
 * Bundler bindings used as constructor arguments, plus the BaseCardHandler members binding, and
 * getDependencies reports them. get builds the handler from the two resolved values and then
 * injects the superclass members.
 */
package com.solvotec.ui.card;

import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BannerCardHandler$$InjectAdapter extends Binding<BannerCardHandler> implements MembersInjector<BannerCardHandler>, Provider<BannerCardHandler> {
    private Binding<Router> router;
    private Binding<Bundler> bundler;
    private Binding<BaseCardHandler> supertype;

    public BannerCardHandler$$InjectAdapter() {
        // Having both a provide key and a members key lets this binding supply new handlers as
        // well as inject existing ones; false marks it as not a singleton.
        super("com.solvotec.ui.card.BannerCardHandler", "members/com.solvotec.ui.card.BannerCardHandler", false, com.solvotec.ui.card.BannerCardHandler.class);
    }

    @Override
    public void attach(Linker linker) {
        router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", BannerCardHandler.class, getClass().getClassLoader());
        bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", BannerCardHandler.class, getClass().getClassLoader());
        supertype = (Binding<BaseCardHandler>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardHandler", BannerCardHandler.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Constructor arguments go in the first set, and the superclass members binding goes in
        // the second.
        getBindings.add(router);
        getBindings.add(bundler);
        injectMembersBindings.add(supertype);
    }

    @Override
    public BannerCardHandler get() {
        BannerCardHandler result = new BannerCardHandler(router.get(), bundler.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(BannerCardHandler object) {
        // BannerCardHandler has no injected fields of its own, so only the superclass members are
        // injected.
        supertype.injectMembers(object);
    }
}
