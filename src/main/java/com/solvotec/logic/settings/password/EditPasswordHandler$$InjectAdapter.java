/*
 * Builds EditPasswordHandler instances for Dagger's runtime object graph. attach must run first:
 * it looks up the four constructor dependencies by their string keys. getDependencies then reports
 * those bindings so the graph can be checked. get reads each binding and passes the values to the
 * constructor in argument order.
 */
package com.solvotec.logic.settings.password;

import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.service.model.player.api.ProfileService;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Provider for com.solvotec.logic.settings.password.EditPasswordHandler used by Dagger.
 */
public final class EditPasswordHandler$$InjectAdapter extends Binding<EditPasswordHandler>
        implements Provider<EditPasswordHandler> {
  /**
   * These bindings stay null until attach runs, and get dereferences all four, so calling get
   * earlier throws NullPointerException.
   */
  private Binding<TopBarWidgetAdapter> topBarAdapter;
  private Binding<ProfileService> profileService;
  private Binding<SolvoTecErrorHandler> errorHandler;
  private Binding<Router> router;

  public EditPasswordHandler$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, the singleton flag and the
    // requiring class. Because the flag is false, each get call builds a fresh handler instead of
    // reusing one.
    super("com.solvotec.logic.settings.password.EditPasswordHandler", "members/com.solvotec.logic.settings.password.EditPasswordHandler", false, EditPasswordHandler.class);
  }

  /**
   * Links the Injector to the necessary bindings.
   */
  @Override public void attach(Linker linker) {
    topBarAdapter = (Binding<TopBarWidgetAdapter>) linker.requestBinding(
        "com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", EditPasswordHandler.class,
            getClass().getClassLoader());
    profileService = (Binding<ProfileService>) linker.requestBinding(
        "com.solvotec.service.model.player.api.ProfileService", EditPasswordHandler.class,
            getClass().getClassLoader());
    errorHandler = (Binding<SolvoTecErrorHandler>) linker.requestBinding(
        "com.solvotec.logic.SolvoTecErrorHandler", EditPasswordHandler.class,
            getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router",
        EditPasswordHandler.class, getClass().getClassLoader());
  }

  /**
   * Populates the given set with linked dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>>
          injectMembersBindings) {
    // Only constructor dependencies go into getBindings. injectMembersBindings is left untouched
    // because the handler has no injected fields or methods.
    getBindings.add(topBarAdapter);
    getBindings.add(profileService);
    getBindings.add(errorHandler);
    getBindings.add(router);
  }

  /**
   * Instantiates a new EditPasswordHandler with dependencies injected and returns it to the
   * caller.
   */
  @Override public EditPasswordHandler get() {
    EditPasswordHandler result = new EditPasswordHandler(topBarAdapter.get(), profileService.get(), errorHandler.get(), router.get());
    return result;
  }
}
