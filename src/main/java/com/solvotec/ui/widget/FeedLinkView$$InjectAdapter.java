/*
 * Performs member injection for FeedLinkView. attach resolves the LayoutAbTestHelper binding from
 * the linker, getDependencies reports that binding for members injection, and injectMembers writes
 * its value into the public field. attach must run before injectMembers, or the binding is still
 * null.
 */
package com.solvotec.ui.widget;

import com.solvotec.ui.LayoutAbTestHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FeedLinkView$$InjectAdapter extends Binding<FeedLinkView>
    implements MembersInjector<FeedLinkView> {
  private Binding<LayoutAbTestHelper> layoutAbTestHelper;

  public FeedLinkView$$InjectAdapter() {
    super(null, "members/com.solvotec.ui.widget.FeedLinkView", false, FeedLinkView.class);
  }

  @Override
  public void attach(Linker linker) {
    layoutAbTestHelper =
        (Binding<LayoutAbTestHelper>) linker.requestBinding("com.solvotec.ui.LayoutAbTestHelper", FeedLinkView.class,
            getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(layoutAbTestHelper);
  }

  @Override
  public void injectMembers(FeedLinkView object) {
    object.layoutAbTestHelper = layoutAbTestHelper.get();
  }
}
