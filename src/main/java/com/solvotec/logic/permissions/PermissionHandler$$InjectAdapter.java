/*
 * Builds PermissionHandler for the dependency graph from the activity, location helper, popup
 * layer and popup layer handler. attach looks up the four bindings by class name and stores them,
 * and getDependencies reports them to the graph. get and createInstance then read them, so attach
 * must run first.
 */
package com.solvotec.logic.permissions;

import android.app.Activity;

import com.solvotec.logic.location.LocationHelper;
import com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler;
import com.solvotec.ui.popupnotifications.PopupNotificationsLayer;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for {@link PermissionHandler}'s members/ injection.  Note that
 * this Binding implements the {@link Provider} interface as well.
 */
public final class PermissionHandler$$InjectAdapter extends Binding<PermissionHandler> implements Provider<PermissionHandler> {
  private Binding<Activity> activityBinding;
  private Binding<LocationHelper> locationHelperBinding;
  private Binding<PopupNotificationsLayer> popupLayerBinding;
  private Binding<PopupNotificationsLayerHandler> popupHandlerBinding;

  public PermissionHandler$$InjectAdapter() {
    // IS_SINGLETON asks the graph to share one PermissionHandler. This matters because its pending
    // callback map must be the same object that later receives permission results. get itself
    // still builds a new instance on each call.
    super("com.solvotec.logic.permissions.PermissionHandler", "members/com.solvotec.logic.permissions.PermissionHandler", IS_SINGLETON, PermissionHandler.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is a fully qualified type name, android.app.Activity for the activity, and
    // PermissionHandler.class is recorded as the class requiring it.
    activityBinding = (Binding<Activity>) linker.requestBinding("android.app.Activity", PermissionHandler.class, getClass().getClassLoader());
    locationHelperBinding = (Binding<LocationHelper>) linker.requestBinding("com.solvotec.logic.location.LocationHelper", PermissionHandler.class, getClass().getClassLoader());
    popupLayerBinding = (Binding<PopupNotificationsLayer>) linker.requestBinding("com.solvotec.ui.popupnotifications.PopupNotificationsLayer", PermissionHandler.class, getClass().getClassLoader());
    popupHandlerBinding = (Binding<PopupNotificationsLayerHandler>) linker.requestBinding("com.solvotec.logic.popupnotifications.PopupNotificationsLayerHandler", PermissionHandler.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependencies for direct injection at run time.
   */
  @Override
  public void getDependencies(Set<Binding<?>> deps, Set<Binding<?>> attachedBindings) {
    deps.add(activityBinding);
    deps.add(locationHelperBinding);
    deps.add(popupLayerBinding);
    deps.add(popupHandlerBinding);
  }

  @Override
  public PermissionHandler get() {
    return createInstance();
  }

  public PermissionHandler createInstance() {
    // Arguments follow the constructor order: activity, location helper, popup layer, popup
    // handler.
    return new PermissionHandler(activityBinding.get(), locationHelperBinding.get(), popupLayerBinding.get(), popupHandlerBinding.get());
  }
}
