/*
 * Injects the translation handler into a MatchQuestionReadyView for Dagger. attach looks up the
 * TranslationHandler binding through the Linker, getDependencies reports that binding as a
 * members-injection dependency, and injectMembers assigns the resolved instance to the view's
 * field. attach has to run before injectMembers, or the binding is still null.
 */
package com.solvotec.ui.widget.game;

import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Used to inject members into {@link MatchQuestionReadyView} object.
 *
 */
public final class MatchQuestionReadyView$$InjectAdapter extends Binding<MatchQuestionReadyView>
        implements MembersInjector<MatchQuestionReadyView> {

    private Binding<TranslationHandler> translationHandler;

    public MatchQuestionReadyView$$InjectAdapter() {
        // A null provide key means this binding can only inject members into an existing view and
        // cannot construct one. The false makes it not a singleton.
        super(null,
              "members/com.solvotec.ui.widget.game.MatchQuestionReadyView",
              false,
              MatchQuestionReadyView.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding
                ("com.solvotec.ui.core.translation.TranslationHandler", MatchQuestionReadyView.class,
                 getClass().getClassLoader
                         ());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(translationHandler);
    }

    @Override
    public void injectMembers(MatchQuestionReadyView object) {
        // Works only because the target field is not private.
        object.translationHandler = translationHandler.get();
    }
}
