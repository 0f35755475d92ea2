/*
 * Dagger binding that builds ServerTimeManager through its injected constructor. attach must run
 * first: it asks the linker for the ServerTimeService binding. getDependencies then reports that
 * binding, and get passes the service it supplies to the constructor. Because get calls the
 * constructor directly, every call returns a new manager.
 */
package com.solvotec.service.model.ServerTime.api;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for the {@link ServerTimeManager} class that supplies the
 * {@link ServerTimeManager#ServerTimeManager(ServerTimeService)} constructor.
 */
public final class ServerTimeManager$$InjectAdapter extends Binding<ServerTimeManager> implements Provider<ServerTimeManager> {

  private Binding<ServerTimeService> serverTimeService;

  public ServerTimeManager$$InjectAdapter() {
    super("com.solvotec.service.model.ServerTime.api.ServerTimeManager", "members/com.solvotec.service.model.ServerTime.api.ServerTimeManager", false, ServerTimeManager.class);
  }
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Until this runs, serverTimeService is null, and get would fail on it.
    serverTimeService = (Binding<ServerTimeService>) linker.requestBinding("com.solvotec.service.model.ServerTime.api.ServerTimeService", ServerTimeManager.class, getClass().getClassLoader());
  }
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(serverTimeService);
  }
  @Override public ServerTimeManager get() {
    ServerTimeManager result =new ServerTimeManager(serverTimeService.get());
    return result;
  }
}
