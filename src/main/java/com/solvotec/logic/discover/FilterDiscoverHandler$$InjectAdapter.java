/*
 * Builds FilterDiscoverHandler instances for the dependency graph through Dagger's Binding and
 * Provider contracts. The linker first calls attach, which looks up one binding per constructor
 * dependency by its key. getDependencies then reports those ten bindings so the graph can be
 * checked and ordered, and get resolves each binding and passes the results to the handler's
 * constructor. The binding fields are shared state filled by attach, so get and getDependencies
 * depend on attach having run first.
 */
package com.solvotec.logic.discover;

import android.content.Context;

import com.solvotec.logic.permissions.PermissionHandler;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.discover.DiscoverSceneHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import com.solvotec.logic.login.FlavoredAccessHelper;
import dagger.internal.Linker;
import com.solvotec.logic.location.LocationHelper;
import com.solvotec.service.model.player.PlayerManager;

public final class FilterDiscoverHandler$$InjectAdapter extends Binding<FilterDiscoverHandler> implements Provider<FilterDiscoverHandler> {
    /**
     * Each field holds the binding for one constructor argument and stays null until attach runs,
     * so get would fail on any field still unset.
     */
    private Binding<Router> routerBinding;
    private Binding<DiscoverSceneHandler> discoverSceneBinding;
    private Binding<PlayerManager> playerManagerBinding;
    private Binding<LocationHelper> locationHelperBinding;
    private Binding<PermissionHandler> permissionBinding;
    private Binding<TranslationHandler> translationBinding;
    private Binding<Context> contextBinding;
    private Binding<Bundler> bundlerBinding;
    private Binding<TopBarWidgetAdapter> topBarBinding;
    private Binding<FlavoredAccessHelper> flavoredAccessBinding;

    public FilterDiscoverHandler$$InjectAdapter() {
        // The first key is the one other bindings use when they need a FilterDiscoverHandler, and
        // the second is the members-injection key. The false flag leaves the binding unscoped, so
        // each get call builds a new handler instead of reusing one.
        super("com.solvotec.logic.discover.FilterDiscoverHandler", "members/com.solvotec.logic.discover.FilterDiscoverHandler", false, FilterDiscoverHandler.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public final void attach(Linker linker) {
        // Keys are fully qualified type names, and FilterDiscoverHandler.class is passed as the
        // class that requires each binding.
        routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", FilterDiscoverHandler.class, getClass().getClassLoader());
        discoverSceneBinding = (Binding<DiscoverSceneHandler>) linker.requestBinding("com.solvotec.ui.discover.DiscoverSceneHandler", FilterDiscoverHandler.class, getClass().getClassLoader());
        playerManagerBinding = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", FilterDiscoverHandler.class, getClass().getClassLoader());
        locationHelperBinding = (Binding<LocationHelper>) linker.requestBinding("com.solvotec.logic.location.LocationHelper", FilterDiscoverHandler.class, getClass().getClassLoader());
        permissionBinding = (Binding<PermissionHandler>) linker.requestBinding("com.solvotec.logic.permissions.PermissionHandler", FilterDiscoverHandler.class, getClass().getClassLoader());
        translationBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", FilterDiscoverHandler.class, getClass().getClassLoader());
        // This key carries the ForActivity qualifier prefix, so the Context bound under that
        // qualifier is injected, not an unqualified Context.
        contextBinding = (Binding<Context>) linker.requestBinding("@com.solvotec.logic.ForActivity()/android.content.Context", FilterDiscoverHandler.class, getClass().getClassLoader());
        bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", FilterDiscoverHandler.class, getClass().getClassLoader());
        topBarBinding = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", FilterDiscoverHandler.class, getClass().getClassLoader());
        flavoredAccessBinding = (Binding<FlavoredAccessHelper>) linker.requestBinding("com.solvotec.logic.login.FlavoredAccessHelper", FilterDiscoverHandler.class, getClass().getClassLoader());
    }

    /**
     * Adds every dependency of this binding to the given set.
     */
    @Override
    public final void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
        // Only the get set is filled, because every dependency arrives through the constructor;
        // injectMembers is left unchanged.
        get.add(routerBinding);
        get.add(discoverSceneBinding);
        get.add(playerManagerBinding);
        get.add(locationHelperBinding);
        get.add(permissionBinding);
        get.add(translationBinding);
        get.add(contextBinding);
        get.add(bundlerBinding);
        get.add(topBarBinding);
        get.add(flavoredAccessBinding);
    }

    /**
     * Returns a fully-injected instance of this binding's type.
     */
    @Override
    public final FilterDiscoverHandler get() {
        // The argument order must match the constructor's parameter order. Each call asks every
        // binding for its value again.
        return new FilterDiscoverHandler(routerBinding.get(), discoverSceneBinding.get(), playerManagerBinding.get(), locationHelperBinding.get(), permissionBinding.get(), translationBinding.get(), contextBinding.get(), bundlerBinding.get(), topBarBinding.get(), flavoredAccessBinding.get());
    }
}
