/*
 * Fills the injected fields of a TopicListCard. attach asks the linker for the image handler
 * binding and for the member binding of BaseCardView, getDependencies reports both, and
 * injectMembers applies them.
 */
package com.solvotec.ui.card.discover;

import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.imgix.ImgixHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class TopicListCard$$InjectAdapter extends Binding<TopicListCard>
    implements MembersInjector<TopicListCard> {
  private Binding<ImgixHandler> imgixHandler;
  private Binding<BaseCardView> supertype;

  public TopicListCard$$InjectAdapter() {
    // Passes no provided key, only a members key, and marks the binding as not a singleton.
    super(null, "members/com.solvotec.ui.card.discover.TopicListCard", false, TopicListCard.class);
  }

  @Override public void attach(Linker linker) {
    imgixHandler = (Binding<ImgixHandler>) linker.requestBinding(
        "com.solvotec.ui.core.imgix.ImgixHandler", TopicListCard.class, getClass().getClassLoader());
    supertype = (Binding<BaseCardView>) linker.requestBinding(
        "members/com.solvotec.ui.core.card.BaseCardView", TopicListCard.class,
        getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(imgixHandler);
    injectMembersBindings.add(supertype);
  }

  /**
   * Requires attach to have run first, or both bindings are null; the parent's members are
   * injected after this class's own field.
   */
  @Override public void injectMembers(TopicListCard object) {
    object.imgixHandler = imgixHandler.get();
    supertype.injectMembers(object);
  }
}
