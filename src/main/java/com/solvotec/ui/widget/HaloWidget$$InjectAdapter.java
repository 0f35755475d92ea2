/*
 * Dagger members-injection binding for HaloWidget. attach asks the linker for the
 * TranslationHandler and HaloWidgetSoundPool bindings by key string, getDependencies reports both
 * to the graph, and injectMembers copies each binding's instance into the widget's package-visible
 * @Inject fields. attach must run before injectMembers, since both binding fields start null.
 */
package com.solvotec.ui.widget;

import com.solvotec.ui.core.misc.audio.HaloWidgetSoundPool;
import com.solvotec.ui.core.translation.TranslationHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * <pre>
 *     Adapter class to inject required handlers into @Injected fields.
 * </pre>
 */
public final class HaloWidget$$InjectAdapter extends Binding<HaloWidget> implements MembersInjector<HaloWidget>
{
    private Binding<TranslationHandler> translationHandler;
    private Binding<HaloWidgetSoundPool> soundPool;

    public HaloWidget$$InjectAdapter()
    {
        // Only a members key is given and no provide key, so this binding fills fields of existing
        // widgets rather than constructing them; HaloWidget.class is recorded as what requires it.
        super(null, "members/com.solvotec.ui.widget.HaloWidget", false, HaloWidget.class);
    }

    @Override
    public void attach(Linker linker)
    {
        translationHandler = (Binding<TranslationHandler>) linker.requestBinding(
                "com.solvotec.ui.core.translation.TranslationHandler", HaloWidget.class,
                getClass()
                        .getClassLoader());
        soundPool = (Binding<HaloWidgetSoundPool>) linker.requestBinding(
                "com.solvotec.ui.core.misc.audio.HaloWidgetSoundPool", HaloWidget.class,
                getClass()
                        .getClassLoader());

    }

    @Override
    public void getDependencies(Set<Binding<?>> injectedBindings, Set<Binding<?>> dependentBindings)
    {
        dependentBindings.add(translationHandler);
        dependentBindings.add(soundPool);
    }

    @Override
    public void injectMembers(HaloWidget injectedFragment)
    {
        injectedFragment.translationHandler = translationHandler.get();
        injectedFragment.soundPool = soundPool.get();
    }

}
