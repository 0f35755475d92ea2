package com.solvotec.ui.core.imgix;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ImgixHandler>} implementation which satisfies
 * Dagger's infrastructure requirements by injecting the constructor ({@code @Inject}).
 */
public final class ImgixHandler$$InjectAdapter
        extends Binding<ImgixHandler>
        implements Provider<ImgixHandler> {

    /**
     * Null until attach() runs; get() dereferences it, so get() must not be called before linking.
     */
    private Binding<ImgixDeviceMetricsHelper> deviceMetricsHelper;

    @SuppressWarnings("unchecked")
    public ImgixHandler$$InjectAdapter() {
        super("com.solvotec.ui.core.imgix.ImgixHandler", "members/com.solvotec.ui.core.imgix.ImgixHandler", false, ImgixHandler.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependencies. This method is called once
     * all Bindings are created, but before any are used to inject
     * dependencies.
     *
     * @param linker the linker used to obtain the bindings that
     * {@link #getDependencies(java.util.Set, java.util.Set)} requested.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // The key string must equal the interface's fully qualified name, and a binding for
        // ImgixDeviceMetricsHelper must exist for linking to succeed.
        deviceMetricsHelper = (Binding<ImgixDeviceMetricsHelper>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper", ImgixHandler.class, getClass().getClassLoader());
    }

    /**
     * Gets the set of all keys required to satisfy {@link #get()}, and
     * {@link #injectMembers(Object)}. Bindings must not yet be linked.
     *
     * @param getBindings the bindings needed to satisfy {@link #get()}.
     * @param injectMembersBindings the bindings needed to satisfy {@link #injectMembers(Object)}.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // The helper is only a constructor argument. Nothing is field-injected, so
        // injectMembersBindings stays empty.
        getBindings.add(deviceMetricsHelper);
    }

    /**
     * Returns a fully-injected instance of this binding's type. The type's
     * constructor must be accessible to this adapter.
     */
    @Override
    public ImgixHandler get() {
        // Unscoped (false in the constructor above), so each call builds a new handler around
        // whatever the helper binding provides.
        ImgixHandler newInstance = new ImgixHandler(deviceMetricsHelper.get());
        return newInstance;
    }
}
