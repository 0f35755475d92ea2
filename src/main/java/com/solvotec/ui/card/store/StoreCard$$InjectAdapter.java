/*
 * Members injector for StoreCard under Dagger 1. attach must run first: it asks the Linker for
 * bindings of the five dependencies and for the members binding of BaseCardView. getDependencies
 * reports all six so the graph can link and validate them. injectMembers writes each provided
 * instance into the card's fields, then hands the same object to the supertype binding so the base
 * class's own fields are filled too.
 */
package com.solvotec.ui.card.store;

import com.solvotec.service.model.ServerTime.api.ServerTimeManager;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.imgix.ImgixHandler;
import com.solvotec.ui.core.misc.TimeUtilities;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing a type's members.
 * 
 */
public final class StoreCard$$InjectAdapter extends Binding<StoreCard> implements
                MembersInjector<StoreCard>
{

    /**
     * Each binding field stays null until attach fills it, and injectMembers reads them
     * afterwards.
     */
    private Binding<TimeUtilities> timeUtilities;


    private Binding<ServerTimeManager> serverTimeManager;


    private Binding<Picasso> picasso;


    private Binding<ImgixHandler> imgixHandler;


    private Binding<TranslationHandler> translationHandler;


    /**
     * Keyed with the members/ prefix, so it injects BaseCardView's fields into an existing object
     * rather than providing a new instance.
     */
    private Binding<BaseCardView>        supertype;


    public StoreCard$$InjectAdapter()
    {
        // There is no provide key because this binding only injects members, and false marks it as
        // not a singleton.
        super(null, "members/com.solvotec.ui.card.store.StoreCard", false,
                        com.solvotec.ui.card.store.StoreCard.class);
    }


    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
        timeUtilities = (Binding<TimeUtilities>) linker.requestBinding("com.solvotec.ui.core.misc.TimeUtilities",
                        com.solvotec.ui.card.store.StoreCard.class, getClass().getClassLoader());
        serverTimeManager = (Binding<ServerTimeManager>) linker.requestBinding(
                        "com.solvotec.service.model.ServerTime.api.ServerTimeManager",
                        com.solvotec.ui.card.store.StoreCard.class, getClass().getClassLoader());
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso",
                        com.solvotec.ui.card.store.StoreCard.class, getClass().getClassLoader());
        imgixHandler = (Binding<ImgixHandler>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixHandler",
                        com.solvotec.ui.card.store.StoreCard.class, getClass().getClassLoader());
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding(
                        "com.solvotec.ui.core.translation.TranslationHandler",
                        com.solvotec.ui.card.store.StoreCard.class, getClass().getClassLoader());
        // The false flag lets BaseCardView be accepted even if it has no injectable fields of its
        // own.
        supertype = (Binding<BaseCardView>) linker.requestBinding("members/com.solvotec.ui.core.card.BaseCardView",
                        com.solvotec.ui.card.store.StoreCard.class, getClass().getClassLoader(),
                        false, true);
    }


    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        // All six bindings go into the members set and none into the get set, since this binding
        // never creates a StoreCard.
        injectMembersBindings.add(timeUtilities);
        injectMembersBindings.add(serverTimeManager);
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(imgixHandler);
        injectMembersBindings.add(translationHandler);
        injectMembersBindings.add(supertype);
    }


    @Override
    public void injectMembers(com.solvotec.ui.card.store.StoreCard object)
    {
        // Each get() asks the linked binding for an instance, and the fields are assigned
        // directly, which is why StoreCard keeps them non-private.
        object.timeUtilities = timeUtilities.get();
        object.serverTimeManager = serverTimeManager.get();
        object.picasso = picasso.get();
        object.imgixHandler = imgixHandler.get();
        object.translationHandler = translationHandler.get();
        // Base class fields are injected last, after StoreCard's own fields.
        supertype.injectMembers(object);
    }

}
