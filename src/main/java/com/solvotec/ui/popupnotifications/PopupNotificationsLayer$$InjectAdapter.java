/*
 * Builds its object through the injected constructor rather than through fields: attach resolves
 * the activity, the Picasso instance and the list handler, get passes them to the constructor, and
 * injectMembers has nothing to fill. attach must run before get, since get reads the three
 * bindings it sets.
 */
package com.solvotec.ui.popupnotifications;

import android.app.Activity;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PopupNotificationsLayer$$InjectAdapter extends Binding<PopupNotificationsLayer> implements Provider<PopupNotificationsLayer>, MembersInjector<PopupNotificationsLayer> {
  private Binding<Activity> activity;
  private Binding<Picasso> picasso;
  private Binding<PopupNotificationsListHandler> popupNotificationsListHandler;

  public PopupNotificationsLayer$$InjectAdapter() {
    // True marks the binding as a singleton, matching the class's @Singleton, so the graph hands
    // out one shared layer.
    super("com.solvotec.ui.popupnotifications.PopupNotificationsLayer", "members/com.solvotec.ui.popupnotifications.PopupNotificationsLayer", true, PopupNotificationsLayer.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    activity = (Binding<Activity>) linker.requestBinding("android.app.Activity", PopupNotificationsLayer.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", PopupNotificationsLayer.class, getClass().getClassLoader());
    popupNotificationsListHandler = (Binding<PopupNotificationsListHandler>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsListHandler", PopupNotificationsLayer.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These go in the get set, not the members set, because the constructor is what consumes them.
    getBindings.add(activity);
    getBindings.add(picasso);
    getBindings.add(popupNotificationsListHandler);
  }

  @Override
  public PopupNotificationsLayer get() {
    // Argument order must match the constructor: activity, Picasso, then the list handler.
    PopupNotificationsLayer result = new PopupNotificationsLayer(activity.get(), picasso.get(), popupNotificationsListHandler.get());
    injectMembers(result);
    return result;
  }

  /**
   * Left empty because the layer has no injected fields.
   */
  @Override
  public void injectMembers(PopupNotificationsLayer object) {
  }
}
