/*
 * Dagger member-injection binding for TopicIconWidget. attach resolves bindings for
 * PlaceHolderHelper, ImgixDeviceMetricsHelper and IconWidget's members, and getDependencies
 * reports all three. injectMembers assigns the two helpers and then delegates to the supertype
 * binding for inherited fields. The binding fields are null until attach has run.
 */
package com.solvotec.ui.widget;

import com.solvotec.ui.core.imgfilter.PlaceHolderHelper;
import com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class TopicIconWidget$$InjectAdapter extends Binding<TopicIconWidget> implements MembersInjector<TopicIconWidget> {
  private Binding<PlaceHolderHelper> placeHolderHelper;
  private Binding<ImgixDeviceMetricsHelper> imgixDeviceMetricsHelper;
  private Binding<IconWidget> supertype;

  public TopicIconWidget$$InjectAdapter() {
    // A null provide key makes this a members-only binding that injects into widgets created
    // elsewhere.
    super(null, "members/com.solvotec.ui.widget.TopicIconWidget", false, TopicIconWidget.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    placeHolderHelper = (Binding<PlaceHolderHelper>) linker.requestBinding("com.solvotec.ui.core.imgfilter.PlaceHolderHelper", TopicIconWidget.class, getClass().getClassLoader());
    imgixDeviceMetricsHelper = (Binding<ImgixDeviceMetricsHelper>) linker.requestBinding("com.solvotec.ui.core.imgix.ImgixDeviceMetricsHelper", TopicIconWidget.class, getClass().getClassLoader());
    // Unlike the helper lookups, the supertype request passes mustHaveInjections false and library
    // true, so IconWidget need not declare injected members of its own.
    supertype = (Binding<IconWidget>) linker.requestBinding("members/com.solvotec.ui.widget.IconWidget", TopicIconWidget.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(placeHolderHelper);
    injectMembersBindings.add(imgixDeviceMetricsHelper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(TopicIconWidget object) {
    object.placeHolderHelper = placeHolderHelper.get();
    object.imgixDeviceMetricsHelper = imgixDeviceMetricsHelper.get();
    supertype.injectMembers(object);
  }

}
