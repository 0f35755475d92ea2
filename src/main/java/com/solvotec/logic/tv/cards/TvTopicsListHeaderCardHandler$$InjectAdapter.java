/*
 * Supplies TvTopicsListHeaderCardHandler instances to Dagger's object graph. attach resolves
 * bindings for TimeUtilities and TranslationHandler plus the members binding of
 * BaseTvTopicsListHeaderCardHandler. get constructs the handler from the first two and then
 * injects the base class's fields. attach must come first, as the binding fields are null until it
 * runs.
 */
package com.solvotec.logic.tv.cards;

import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for the class TvTopicsListHeaderCardHandler.
 */
public final class TvTopicsListHeaderCardHandler$$InjectAdapter extends Binding<TvTopicsListHeaderCardHandler>
        implements
            Provider<TvTopicsListHeaderCardHandler>,
            MembersInjector<TvTopicsListHeaderCardHandler> {
    /*
     * Bindings for the constructor arguments
     */
    private Binding<TimeUtilities> timeUtilities;
    private Binding<TranslationHandler> translationHandler;
    /**
     * This injects superclass fields after construction; it is not a constructor argument.
     */
    private Binding<com.solvotec.ui.card.tv.BaseTvTopicsListHeaderCardHandler> base;

    /**
     * Constructor, uses a {@literal @}Inject annotated constructor.
     */
    public TvTopicsListHeaderCardHandler$$InjectAdapter() {
        // false marks the binding as not a singleton, so each get returns a new handler.
        super("com.solvotec.logic.tv.cards.TvTopicsListHeaderCardHandler",
                "members/com.solvotec.logic.tv.cards.TvTopicsListHeaderCardHandler", false,
                TvTopicsListHeaderCardHandler.class);
    }

    @Override
    public void attach(Linker linker) {
        // Keys are the dependencies' class names, requested on behalf of this handler with this
        // adapter's class loader.
        timeUtilities = (Binding<TimeUtilities>) linker.requestBinding("com.solvotec.ui.core.misc.TimeUtilities", TvTopicsListHeaderCardHandler.class,
                getClass().getClassLoader());
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler",
                TvTopicsListHeaderCardHandler.class, getClass().getClassLoader());
        // The members/ key requests field injection for the base class rather than construction of
        // it.
        base = (Binding<com.solvotec.ui.card.tv.BaseTvTopicsListHeaderCardHandler>) linker.requestBinding(
                "members/com.solvotec.ui.card.tv.BaseTvTopicsListHeaderCardHandler", TvTopicsListHeaderCardHandler.class,
                getClass().getClassLoader(), false, true);
    }

    /**
     * Only the two constructor bindings are direct dependencies; base is listed among the members
     * bindings.
     */
    @Override
    public void getDependencies(Set<Binding<?>> set, Set<Binding<?>> injectMembersBindings) {
        set.add(timeUtilities);
        set.add(translationHandler);
        injectMembersBindings.add(base);
    }

    @Override
    public TvTopicsListHeaderCardHandler get() {
        // The argument order follows the constructor, timeUtilities before translationHandler,
        // which is the reverse of the field order in the handler.
        TvTopicsListHeaderCardHandler result = new TvTopicsListHeaderCardHandler(timeUtilities.get(), translationHandler.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(TvTopicsListHeaderCardHandler object) {
        base.injectMembers(object);
    }
}
