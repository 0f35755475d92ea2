/*
 * Dagger members injector for WelcomeWidget. Only the members key is given, so it fills in
 * existing widgets but never constructs one. attach resolves the Picasso binding, and
 * injectMembers copies its value into the widget's picasso field, so attach must run first.
 */
package com.solvotec.ui.widget;

import com.squareup.picasso.Picasso;

import java.util.Set;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class WelcomeWidget$$InjectAdapter extends Binding<WelcomeWidget>
        implements MembersInjector<WelcomeWidget> {
    private Binding<Picasso> picasso;

    public WelcomeWidget$$InjectAdapter() {
        super(null, "members/com.solvotec.ui.widget.WelcomeWidget", false, WelcomeWidget.class);
    }

    @Override
    public final void attach(Linker linker) {
        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", WelcomeWidget.class,
                getClass().getClassLoader());
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
        injectBindings.add(picasso);
    }

    @Override
    public final void injectMembers(WelcomeWidget object) {
        object.picasso = picasso.get();
    }
}
