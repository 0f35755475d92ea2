/*
 * Dagger 1 binding that builds PopupNotificationsLayerAdapter instances and fills them in. attach
 * asks the Linker for bindings of Context, Picasso and PopupNotificationsLayer and stores them.
 * getDependencies reports the first two as constructor needs and the third as a member need. get
 * builds the adapter from the first two, then injectMembers sets its popupNotificationsLayer field
 * from the third. attach must run before get or injectMembers, because until then the stored
 * bindings are null.
 */
package com.solvotec.ui.popupnotifications;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PopupNotificationsLayerAdapter$$InjectAdapter extends Binding<PopupNotificationsLayerAdapter>
        implements MembersInjector<PopupNotificationsLayerAdapter>, Provider<PopupNotificationsLayerAdapter> {
    private Binding<android.content.Context> parameter_context;
    private Binding<com.squareup.picasso.Picasso> parameter_picasso;
    private Binding<PopupNotificationsLayer> field_popupNotificationsLayer;

    public PopupNotificationsLayerAdapter$$InjectAdapter() {
        // Passes the provide key, the members key, false so each get call builds a new adapter
        // rather than caching one, and the class that requires the binding.
        super("com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", "members/com.solvotec.ui.popupnotifications.PopupNotificationsLayerAdapter", false, PopupNotificationsLayerAdapter.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        parameter_context = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", PopupNotificationsLayerAdapter.class, getClass().getClassLoader());
        parameter_picasso = (Binding<com.squareup.picasso.Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", PopupNotificationsLayerAdapter.class, getClass().getClassLoader());
        field_popupNotificationsLayer = (Binding<PopupNotificationsLayer>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayer", PopupNotificationsLayerAdapter.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(parameter_context);
        getBindings.add(parameter_picasso);
        // Listed apart from the other two because it is assigned on an existing object rather than
        // passed to the constructor.
        injectMembersBindings.add(field_popupNotificationsLayer);
    }

    @Override
    public PopupNotificationsLayerAdapter get() {
        PopupNotificationsLayerAdapter result = new PopupNotificationsLayerAdapter(parameter_context.get(), parameter_picasso.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PopupNotificationsLayerAdapter object) {
        object.popupNotificationsLayer = field_popupNotificationsLayer.get();
    }

}
