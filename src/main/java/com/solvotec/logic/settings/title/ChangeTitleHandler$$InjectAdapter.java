/*
 * Dagger binding that builds ChangeTitleHandler through its constructor. attach asks the linker
 * for one binding per constructor parameter, getDependencies reports them so the graph can be
 * checked, and get resolves each one and passes them in. attach must run before get, or every
 * dependency field is still null.
 */
package com.solvotec.logic.settings.title;

import com.solvotec.logic.EntityConverter;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.ui.core.prefs.StringPreference;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import app.events.Player;

import rx.Scheduler;

public final class ChangeTitleHandler$$InjectAdapter extends Binding<ChangeTitleHandler> implements Provider<ChangeTitleHandler> {
    /**
     * One binding per constructor argument, filled by attach and read by get.
     */
    private Binding<TopBarWidgetAdapter> topBarAdapter;
    private Binding<Player> player;
    private Binding<Router> router;
    private Binding<ProfileService> profileService;
    private Binding<SolvoTecErrorHandler> errorHandler;
    private Binding<StringPreference> titlePreference;
    private Binding<DialogFactory> dialogFactory;
    private Binding<EntityConverter> entityConverter;
    private Binding<Scheduler> mainScheduler;

    public ChangeTitleHandler$$InjectAdapter() {
        // false marks the binding as not singleton; the members key is the class name prefixed
        // with members/.
        super("com.solvotec.logic.settings.title.ChangeTitleHandler", "members/com.solvotec.logic.settings.title.ChangeTitleHandler", false, ChangeTitleHandler.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each request names ChangeTitleHandler as the requester and uses this adapter's class
        // loader to find the bound type.
        topBarAdapter = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", ChangeTitleHandler.class, getClass().getClassLoader());
        // Player is looked up under the FullPlayer key, so whatever is bound to that key supplies
        // the handler's Player argument; the cast is unchecked.
        player = (Binding<Player>) linker.requestBinding("com.solvotec.entities.player.FullPlayer", ChangeTitleHandler.class, getClass().getClassLoader());
        router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", ChangeTitleHandler.class, getClass().getClassLoader());
        profileService = (Binding<ProfileService>) linker.requestBinding("com.solvotec.service.model.player.api.ProfileService", ChangeTitleHandler.class, getClass().getClassLoader());
        errorHandler = (Binding<SolvoTecErrorHandler>) linker.requestBinding("com.solvotec.logic.SolvoTecErrorHandler", ChangeTitleHandler.class, getClass().getClassLoader());
        // The annotation prefix in the key selects the StringPreference bound with the TitlePrefs
        // qualifier, not an unqualified one.
        titlePreference = (Binding<StringPreference>) linker.requestBinding("@com.solvotec.logic.settings.sharedprefs.TitlePrefs()/com.solvotec.ui.core.prefs.StringPreference", ChangeTitleHandler.class, getClass().getClassLoader());
        dialogFactory = (Binding<DialogFactory>) linker.requestBinding("com.solvotec.logic.uifactory.DialogFactory", ChangeTitleHandler.class, getClass().getClassLoader());
        entityConverter = (Binding<EntityConverter>) linker.requestBinding("com.solvotec.logic.EntityConverter", ChangeTitleHandler.class, getClass().getClassLoader());
        // The MainScheduler qualifier likewise picks one Scheduler binding, matching the
        // constructor's @MainScheduler parameter.
        mainScheduler = (Binding<Scheduler>) linker.requestBinding("@com.solvotec.ui.annotations.MainScheduler()/rx.Scheduler", ChangeTitleHandler.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(topBarAdapter);
        getBindings.add(player);
        getBindings.add(router);
        getBindings.add(profileService);
        getBindings.add(errorHandler);
        getBindings.add(titlePreference);
        getBindings.add(dialogFactory);
        getBindings.add(entityConverter);
        getBindings.add(mainScheduler);
    }

    @Override
    public ChangeTitleHandler get() {
        // Builds a new handler on each call; the arguments follow the constructor's parameter
        // order.
        ChangeTitleHandler result = new ChangeTitleHandler(topBarAdapter.get(), player.get(), router.get(), profileService.get(), errorHandler.get(), titlePreference.get(), dialogFactory.get(), entityConverter.get(), mainScheduler.get());
        return result;
    }

}
