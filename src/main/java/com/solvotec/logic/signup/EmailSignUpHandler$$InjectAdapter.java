/*
 * Lets Dagger's runtime linker build EmailSignUpHandler by calling its constructor directly. The
 * linker first calls attach to resolve one Binding per constructor dependency by its type-name
 * key. It then calls getDependencies to learn the graph, and after that get, which takes an
 * instance from each resolved binding and passes them to the constructor. The eight binding fields
 * are the state shared between these steps. They stay null until attach runs, so get before attach
 * would fail with a NullPointerException.
 */
package com.solvotec.logic.signup;

import com.solvotec.logic.PlayerProfileUtilities;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.settings.profile.PictureUploadHelper;
import com.solvotec.signature.SignSigner;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves both as the Binding the linker manages and as the Provider through which callers obtain
 * handlers.
 */
public final class EmailSignUpHandler$$InjectAdapter extends Binding<EmailSignUpHandler> implements Provider<EmailSignUpHandler> {
    private Binding<TopBarWidgetAdapter> topBarBinding;
    private Binding<PlayerProfileUtilities> profileUtilitiesBinding;
    private Binding<Router> routerBinding;
    private Binding<TrackingNavigationInfo> trackingInfoBinding;
    private Binding<PictureUploadHelper> pictureUploadHelperBinding;
    private Binding<SignSigner> signSignerBinding;
    private Binding<Bundler> bundlerBinding;
    private Binding<TranslationHandler> translationHandlerBinding;

    public EmailSignUpHandler$$InjectAdapter() {
        super("com.solvotec.logic.signup.EmailSignUpHandler", "members/com.solvotec.logic.signup.EmailSignUpHandler", true, EmailSignUpHandler.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked") public void attach(Linker linker) {
        // Keys are fully qualified type names matched as strings, so renaming or moving a
        // dependency type means updating its key here; EmailSignUpHandler is named as the
        // requiring class and this adapter's class loader is passed for loading.
        topBarBinding = (Binding<TopBarWidgetAdapter>) linker.requestBinding("com.solvotec.ui.widget.topbar.TopBarWidgetAdapter", EmailSignUpHandler.class, getClass().getClassLoader());
        profileUtilitiesBinding = (Binding<PlayerProfileUtilities>) linker.requestBinding("com.solvotec.logic.PlayerProfileUtilities", EmailSignUpHandler.class, getClass().getClassLoader());
        routerBinding = (Binding<Router>) linker.requestBinding("com.solvotec.ui.router.Router", EmailSignUpHandler.class, getClass().getClassLoader());
        trackingInfoBinding = (Binding<TrackingNavigationInfo>) linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", EmailSignUpHandler.class, getClass().getClassLoader());
        pictureUploadHelperBinding = (Binding<PictureUploadHelper>) linker.requestBinding("com.solvotec.logic.settings.profile.PictureUploadHelper", EmailSignUpHandler.class, getClass().getClassLoader());
        signSignerBinding = (Binding<SignSigner>) linker.requestBinding("com.solvotec.signature.SignSigner", EmailSignUpHandler.class, getClass().getClassLoader());
        bundlerBinding = (Binding<Bundler>) linker.requestBinding("com.solvotec.ui.Bundler", EmailSignUpHandler.class, getClass().getClassLoader());
        translationHandlerBinding = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", EmailSignUpHandler.class, getClass().getClassLoader());
    }

    /**
     * Used internally to collect dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every attached binding goes into getBindings; injectMembersBindings stays empty because
        // the handler gets everything through its constructor and has no @Inject fields.
        getBindings.add(topBarBinding);
        getBindings.add(profileUtilitiesBinding);
        getBindings.add(routerBinding);
        getBindings.add(trackingInfoBinding);
        getBindings.add(pictureUploadHelperBinding);
        getBindings.add(signSignerBinding);
        getBindings.add(bundlerBinding);
        getBindings.add(translationHandlerBinding);
    }

    /**
     * Returns the fully provisioned instance satisfying the contract for
     * {@code Provider<EmailSignUpHandler>}.
     */
    @Override
    public EmailSignUpHandler get() {
        // Argument order must follow the constructor's parameter order exactly, and a new handler
        // is constructed on every call.
        return new EmailSignUpHandler(topBarBinding.get(), profileUtilitiesBinding.get(), routerBinding.get(), trackingInfoBinding.get(), pictureUploadHelperBinding.get(), signSignerBinding.get(), bundlerBinding.get(), translationHandlerBinding.get());
    }
}
