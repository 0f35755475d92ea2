package com.solvotec.ui.dialogs;

import android.app.Activity;

import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation which injects values to create an instance of {@link ModerationDialogs}. It is constructed using the {@link ModerationDialogs}'s {@code @Inject} constructor.
 */
public final class ModerationDialogs$$InjectAdapter extends Binding<ModerationDialogs> implements Provider<ModerationDialogs> {
    /**
     * Stays null until attach runs, so get must not be called before linking.
     */
    private Binding<Activity> context;
    private Binding<TranslationHandler> translationHandler;

    public ModerationDialogs$$InjectAdapter() {
        // Provider key and members key for ModerationDialogs. false marks it as not a singleton,
        // so each get builds a new instance.
        super("com.solvotec.ui.dialogs.ModerationDialogs", "members/com.solvotec.ui.dialogs.ModerationDialogs", false, ModerationDialogs.class);
    }

    /**
     * Retrieves the bindings of the {@link Activity} and {@link TranslationHandler} to be injected.
     */
    @Override
    @SuppressWarnings("unchecked")public void attach(Linker linker) {
        // Requested by type name, so the object graph must bind android.app.Activity.
        context = (Binding<Activity>)linker.requestBinding("android.app.Activity", ModerationDialogs.class, getClass().getClassLoader());
        translationHandler = (Binding<TranslationHandler>)linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", ModerationDialogs.class, getClass().getClassLoader());
    }

    /**
     * Appends the {@link Binding Bindings} of the dependencies which need to be injected in to the {@code dependencies} parameter.
     */
    @Override
    public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> injectMembersBindings) {
        dependencies.add(context);
        dependencies.add(translationHandler);
    }

    /**
     * Returns the newly created object which has all it's dependencies injected in to it.
     */
    @Override
    public ModerationDialogs get() {
        // Arguments in constructor order: the Activity, then the TranslationHandler.
        return new ModerationDialogs(context.get(), translationHandler.get());
    }
}
