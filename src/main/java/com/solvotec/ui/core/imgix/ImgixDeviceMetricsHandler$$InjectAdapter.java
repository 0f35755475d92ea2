package com.solvotec.ui.core.imgix;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code Binding<ImgixDeviceMetricsHandler>} implementation which satisfies
 * Dagger's infrastructure requirements by injecting the constructor ({@code @Inject}).
 */
public final class ImgixDeviceMetricsHandler$$InjectAdapter
        extends Binding<ImgixDeviceMetricsHandler>
        implements Provider<ImgixDeviceMetricsHandler> {

    @SuppressWarnings("unchecked")
    public ImgixDeviceMetricsHandler$$InjectAdapter() {
        // Both keys must equal this class's fully qualified name. false marks the binding
        // unscoped, so get() below builds a new handler on every call.
        super("com.solvotec.ui.core.imgix.ImgixDeviceMetricsHandler", "members/com.solvotec.ui.core.imgix.ImgixDeviceMetricsHandler", false, ImgixDeviceMetricsHandler.class);
    }

    /**
     * Return the injectable binding for {@code ImgixDeviceMetricsHandler()}.
     */
    @Override
    public ImgixDeviceMetricsHandler get() {
        return new ImgixDeviceMetricsHandler();
    }
}
