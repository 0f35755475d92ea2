/*
 * Performs field injection for LevelupPopupScene. It looks up four dependency bindings and the
 * BaseFragment members binding from the Linker, reports them for graph checks, and copies their
 * values into the scene's fields. The calls must run in order: attach fills the binding fields,
 * and only then can injectMembers call get on them. The adapter cannot create instances, so the
 * scene must be constructed elsewhere and passed in.
 */
package com.solvotec.ui.levelup;

import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.core.base.BaseFragment;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * {@link Binding} for {@link LevelupPopupScene}.
 */
public final class LevelupPopupScene$$InjectAdapter extends Binding<LevelupPopupScene> implements MembersInjector<LevelupPopupScene> {
    private Binding<TranslationHandler> translationHandler;
    private Binding<Picasso> picasso;
    private Binding<LevelupPopupSceneHandler> handler;
    private Binding<AnalyticsManager> analyticsManager;
    private Binding<BaseFragment> supertype;

    public LevelupPopupScene$$InjectAdapter() {
        // With a null provide key, only the members key is bound, which matches the lack of a get
        // method; NOT_SINGLETON marks the binding as unscoped.
        super(null, "members/com.solvotec.ui.levelup.LevelupPopupScene", NOT_SINGLETON, LevelupPopupScene.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding("com.solvotec.ui.core.translation.TranslationHandler", LevelupPopupScene.class, getClass().getClassLoader());
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", LevelupPopupScene.class, getClass().getClassLoader());
        handler = (Binding<LevelupPopupSceneHandler>) linker.requestBinding("com.solvotec.ui.levelup.LevelupPopupSceneHandler", LevelupPopupScene.class, getClass().getClassLoader());
        analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("com.solvotec.tracking.AnalyticsManager", LevelupPopupScene.class, getClass().getClassLoader());
        // The members/ prefix asks for BaseFragment's members injector rather than an instance, so
        // the superclass fields can be filled after this class's own.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.solvotec.ui.core.base.BaseFragment", LevelupPopupScene.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All five go into the members set and none into getBindings, because this binding only
        // fills fields of an object that already exists.
        injectMembersBindings.add(translationHandler);
        injectMembersBindings.add(picasso);
        injectMembersBindings.add(handler);
        injectMembersBindings.add(analyticsManager);
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * recursively injecting any of its superclasses.
     */
    @Override
    public void injectMembers(LevelupPopupScene object) {
        object.translationHandler = translationHandler.get();
        object.picasso = picasso.get();
        object.handler = handler.get();
        object.analyticsManager = analyticsManager.get();
        // Superclass injection runs last, after the four subclass fields are set.
        supertype.injectMembers(object);
    }
}
