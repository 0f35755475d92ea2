/*
 * Supplies Dagger member injection for FeedCard. attach looks up bindings through the Linker for
 * the three injected services and for the members binding of BaseFeedCard. getDependencies reports
 * those four bindings to the graph. injectMembers then fills FeedCard's fields and hands the same
 * object to the superclass binding. attach must run before injectMembers, because the binding
 * fields stay null until then.
 */
package com.solvotec.ui.card.feed;

import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} that knows how to inject properties into {@link FeedCard}
 */
public final class FeedCard$$InjectAdapter extends Binding<FeedCard>
        implements
            MembersInjector<FeedCard> {

    private Binding<TranslationHandler> translationHandler;
    private Binding<TimeUtilities> timeUtilities;
    private Binding<ImgixHandler> imgix;
    private Binding<BaseFeedCard> supertype;

    public FeedCard$$InjectAdapter() {
        // The null provide key means this binding only injects members into an existing FeedCard
        // and never creates one; the false argument marks it as not a singleton.
        super(null, "members/com.solvotec.ui.card.feed.FeedCard", false, FeedCard.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding(
                "com.solvotec.ui.core.translation.TranslationHandler", FeedCard.class,
                getClass().getClassLoader());
        timeUtilities = (Binding<TimeUtilities>) linker.requestBinding("com.solvotec.ui.core.misc.TimeUtilities",
                FeedCard.class, getClass().getClassLoader());
        imgix = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler",
                FeedCard.class, getClass().getClassLoader());
        // The "members/" key asks for BaseFeedCard's own injection binding, so fields declared in
        // the superclass are filled through it.
        supertype = (Binding<BaseFeedCard>) linker.requestBinding("members/com.solvotec.ui.card.feed.BaseFeedCard",
                FeedCard.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four bindings are listed as member-injection dependencies and none as get
        // dependencies, because nothing here is constructed.
        injectMembersBindings.add(translationHandler);
        injectMembersBindings.add(timeUtilities);
        injectMembersBindings.add(imgix);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(FeedCard object) {
        object.translationHandler = translationHandler.get();
        object.timeUtilities = timeUtilities.get();
        object.imgix = imgix.get();
        // The superclass fields are injected after this class's three fields.
        supertype.injectMembers(object);
    }

}
