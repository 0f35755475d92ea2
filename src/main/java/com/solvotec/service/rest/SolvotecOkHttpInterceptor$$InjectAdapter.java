/*
 * Lets the graph construct SolvotecOkHttpInterceptor: attach looks up the Server binding, and get
 * passes that value to the @Inject constructor. The true singleton flag matches @Singleton on the
 * class, so one interceptor is shared.
 */
package com.solvotec.service.rest;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import com.solvotec.Server;

public final class SolvotecOkHttpInterceptor$$InjectAdapter extends Binding<SolvotecOkHttpInterceptor>
        implements Provider<SolvotecOkHttpInterceptor> {
    private Binding<Server> server;

    public SolvotecOkHttpInterceptor$$InjectAdapter() {
        // The "members/" key is for member injection; the class has no @Inject fields, so
        // instances are built only through the first key.
        super("com.solvotec.service.rest.SolvotecOkHttpInterceptor", "members/com.solvotec.service.rest.SolvotecOkHttpInterceptor", true, SolvotecOkHttpInterceptor.class);
    }

    @Override
    public void attach(Linker linker) {
        server = (Binding<Server>) linker.requestBinding("com.solvotec.Server", SolvotecOkHttpInterceptor.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(server);
    }

    @Override
    public SolvotecOkHttpInterceptor get() {
        return new SolvotecOkHttpInterceptor(server.get());
    }
}
