/*
 * Supplies SolvoTecSceneIconRowCardHandler instances to a Dagger 1 graph. Router, Bundler and
 * PlayerManager go into the constructor. TournamentManager is an injected field, so it is set in
 * injectMembers after construction, followed by the parent's field injection. attach must run
 * before get or injectMembers.
 */
package com.solvotec.logic.solvotec;

import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.tournaments.TournamentManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This code is generated using dagger-compiler.  Do not modify by hand.
 */
public final class SolvoTecSceneIconRowCardHandler$$InjectAdapter extends Binding<SolvoTecSceneIconRowCardHandler> implements Provider<SolvoTecSceneIconRowCardHandler>, MembersInjector<SolvoTecSceneIconRowCardHandler> {
    private Binding<Router> router;
    private Binding<Bundler> bundler;
    private Binding<PlayerManager> playerManager;
    /**
     * Requested like any other binding, but it feeds a field, not a constructor argument.
     */
    private Binding<TournamentManager> tournamentManager;
    private Binding<BaseIconsRowCardHandler> supertype;

    public SolvoTecSceneIconRowCardHandler$$InjectAdapter() {
        super("com.solvotec.logic.solvotec.SolvoTecSceneIconRowCardHandler", "members/com.solvotec.logic.solvotec.SolvoTecSceneIconRowCardHandler", false, SolvoTecSceneIconRowCardHandler.class);
    }

    @Override
    public void attach(Linker linker) {
        router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", SolvoTecSceneIconRowCardHandler.class, getClass().getClassLoader());
        bundler = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", SolvoTecSceneIconRowCardHandler.class, getClass().getClassLoader());
        playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", SolvoTecSceneIconRowCardHandler.class, getClass().getClassLoader());
        tournamentManager = (Binding<TournamentManager>) linker.requestBinding("com.solvotec.service.model.tournaments.TournamentManager", SolvoTecSceneIconRowCardHandler.class, getClass().getClassLoader());
        supertype = (Binding<BaseIconsRowCardHandler>) linker.requestBinding("members/com.solvotec.ui.card.iconsrow.BaseIconsRowCardHandler", SolvoTecSceneIconRowCardHandler.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(router);
        getBindings.add(bundler);
        getBindings.add(playerManager);
        // The field-injected dependency is reported with the members bindings because only
        // injectMembers reads it.
        injectMembersBindings.add(tournamentManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public SolvoTecSceneIconRowCardHandler get() {
        // Only three constructor arguments are passed, so tournamentManager is still null while
        // the constructor runs and only becomes available after the next line.
        SolvoTecSceneIconRowCardHandler result = new SolvoTecSceneIconRowCardHandler(router.get(), bundler.get(), playerManager.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SolvoTecSceneIconRowCardHandler object) {
        // The subclass field is set before the parent's members are injected; both run for every
        // instance produced by get.
        object.tournamentManager = tournamentManager.get();
        supertype.injectMembers(object);
    }

}
