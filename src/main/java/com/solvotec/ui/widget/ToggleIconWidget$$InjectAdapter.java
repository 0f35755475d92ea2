/*
 * Dagger member-injection binding for ToggleIconWidget. attach looks up bindings for Picasso,
 * PlaceHolderHelper, ImgixDeviceMetricsHelper and IconWidget's members, and getDependencies
 * reports all four so the graph can check them. injectMembers then copies the resolved instances
 * into the widget's fields. attach must run before injectMembers, because the binding fields stay
 * null until the Linker supplies them.
 */
package com.solvotec.ui.widget;

import com.solvotec.ui.core.imgfilter.PlaceHolderHelper;
import com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ToggleIconWidget$$InjectAdapter extends Binding<ToggleIconWidget> implements MembersInjector<ToggleIconWidget> {
  private Binding<Picasso> picasso;
  private Binding<PlaceHolderHelper> placeHolderHelper;
  private Binding<ImgixDeviceMetricsHelper> imgixDeviceMetricsHelper;
  private Binding<IconWidget> supertype;

  public ToggleIconWidget$$InjectAdapter() {
    // The null provide key means this binding only injects members into an existing widget and
    // never constructs one; the false flag marks it as not a singleton.
    super(null, "members/com.solvotec.ui.widget.ToggleIconWidget", false, ToggleIconWidget.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ToggleIconWidget.class, getClass().getClassLoader());
    placeHolderHelper = (Binding<PlaceHolderHelper>) linker.requestBinding("com.solvotec.ui.core.imgfilter.PlaceHolderHelper", ToggleIconWidget.class, getClass().getClassLoader());
    imgixDeviceMetricsHelper = (Binding<ImgixDeviceMetricsHelper>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper", ToggleIconWidget.class, getClass().getClassLoader());
    // The trailing flags pass mustHaveInjections false and library true, so IconWidget need not
    // declare injected members of its own.
    supertype = (Binding<IconWidget>) linker.requestBinding("members/com.solvotec.ui.widget.IconWidget", ToggleIconWidget.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
    injectMembersBindings.add(placeHolderHelper);
    injectMembersBindings.add(imgixDeviceMetricsHelper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ToggleIconWidget object) {
    object.picasso = picasso.get();
    object.placeHolderHelper = placeHolderHelper.get();
    object.imgixDeviceMetricsHelper = imgixDeviceMetricsHelper.get();
    // The widget's own fields are filled first, then IconWidget's members are filled through the
    // supertype binding.
    supertype.injectMembers(object);
  }

}
