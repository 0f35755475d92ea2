/*
 * Dagger binding that builds AboutHandler for the object graph. The linker calls attach first,
 * which resolves one binding per constructor argument by its string key. getDependencies then
 * reports those five bindings so the graph can validate and link them. get pulls a value from each
 * binding and passes them to the AboutHandler constructor. get relies on attach having run,
 * because before that every binding field is still null.
 */
package com.solvotec.logic.settings.about;

import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.rest.ClientConfig;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injects com.solvotec.logic.settings.about.AboutHandler
 */
public final class AboutHandler$$InjectAdapter extends Binding<AboutHandler> implements Provider<AboutHandler> {
    private Binding<TopBarWidgetAdapter> topBarAdapter;
    private Binding<Router> router;
    private Binding<PlayerManager> playerManager;
    private Binding<ClientConfig> buildInfo;
    private Binding<TranslationHandler> translationHandler;

    public AboutHandler$$InjectAdapter() {
        // The first key is the plain class name and the second is the members-injection key with
        // the "members/" prefix. false marks the binding as not a singleton, so each get call
        // constructs a fresh AboutHandler.
        super("com.solvotec.logic.settings.about.AboutHandler", "members/com.solvotec.logic.settings.about.AboutHandler", false, AboutHandler.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each request names AboutHandler as the requester and passes this adapter's class loader,
        // which the linker uses to load the bound type from its string key.
        topBarAdapter = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", AboutHandler.class, getClass().getClassLoader());
        router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", AboutHandler.class, getClass().getClassLoader());
        playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", AboutHandler.class, getClass().getClassLoader());
        // Resolved by the key "com.solvotec.service.rest.BuildInfo" rather than the ClientConfig
        // class name, so the graph must bind that key.
        buildInfo = (Binding<ClientConfig>) linker.requestBinding("com.solvotec.service.rest.BuildInfo", AboutHandler.class, getClass().getClassLoader());
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", AboutHandler.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only the get set is filled, because AboutHandler uses constructor injection alone, so
        // injectMembersBindings is left untouched.
        getBindings.add(topBarAdapter);
        getBindings.add(router);
        getBindings.add(playerManager);
        getBindings.add(buildInfo);
        getBindings.add(translationHandler);
    }

    @Override
    public AboutHandler get() {
        // Argument order must match the AboutHandler constructor exactly: top bar, router, player
        // manager, build config, then translation handler.
        return new AboutHandler(
                topBarAdapter.get(),
                router.get(),
                playerManager.get(),
                buildInfo.get(),
                translationHandler.get());
    }
}
