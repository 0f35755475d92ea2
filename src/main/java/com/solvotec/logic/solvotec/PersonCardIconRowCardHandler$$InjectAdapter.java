/*
 * Supplies PersonCardIconRowCardHandler instances to a Dagger 1 graph. attach resolves the four
 * constructor dependencies plus the parent's members binding. get then builds the handler from
 * those four bindings and passes it to injectMembers, which only runs the parent's field
 * injection. attach must run before get, or the binding fields are still null.
 */
package com.solvotec.logic.solvotec;

import com.solvotec.logic.share.ShareHelper;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.iconsrow.BasePersonIconsRowCardHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is generated using dagger-compiler.  Do not modify by hand.
 */
public final class PersonCardIconRowCardHandler$$InjectAdapter extends Binding<PersonCardIconRowCardHandler> implements Provider<PersonCardIconRowCardHandler>, MembersInjector<PersonCardIconRowCardHandler> {
    /**
     * Filled by attach, one per constructor parameter in constructor order; supertype covers the
     * parent's injected fields.
     */
    private Binding<Router> router;
    private Binding<PlayerManager> playerManager;
    private Binding<Bundler> bundler;
    private Binding<ShareHelper> shareHelper;
    private Binding<BasePersonIconsRowCardHandler> supertype;

    public PersonCardIconRowCardHandler$$InjectAdapter() {
        super("com.solvotec.logic.solvotec.PersonCardIconRowCardHandler", "members/com.solvotec.logic.solvotec.PersonCardIconRowCardHandler", false, PersonCardIconRowCardHandler.class);
    }

    @Override
    public void attach(Linker linker) {
        router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", PersonCardIconRowCardHandler.class, getClass().getClassLoader());
        playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", PersonCardIconRowCardHandler.class, getClass().getClassLoader());
        bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", PersonCardIconRowCardHandler.class, getClass().getClassLoader());
        shareHelper = (Binding<ShareHelper>) linker.requestBinding("com.solvotec.logic.share.ShareHelper", PersonCardIconRowCardHandler.class, getClass().getClassLoader());
        // members/ requests only the parent's field injection, not a way to construct the parent.
        supertype = (Binding<BasePersonIconsRowCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.iconsrow.BasePersonIconsRowCardHandler", PersonCardIconRowCardHandler.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four constructor dependencies are get-bindings; only the parent's field injection is
        // a members binding.
        getBindings.add(router);
        getBindings.add(playerManager);
        getBindings.add(bundler);
        getBindings.add(shareHelper);
        injectMembersBindings.add(supertype);
    }

    @Override
    public PersonCardIconRowCardHandler get() {
        // A new handler is built on every call, and its argument order must match the
        // constructor's parameter order.
        PersonCardIconRowCardHandler result = new PersonCardIconRowCardHandler(router.get(), playerManager.get(), bundler.get(), shareHelper.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PersonCardIconRowCardHandler object) {
        // The adapter sets no field of the subclass itself, so topicAnalytics is not filled here.
        supertype.injectMembers(object);
    }

}
