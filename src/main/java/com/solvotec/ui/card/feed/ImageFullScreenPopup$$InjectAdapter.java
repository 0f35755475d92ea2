/*
 * Gives Dagger two ways to handle an ImageFullScreenPopup. get() builds one with the no-arg
 * constructor, and injectMembers fills a Picasso into an instance that already exists. attach must
 * run before either call, because the picasso binding is null until the linker resolves it.
 * Picasso is listed only as a members-injection dependency, since construction needs no arguments.
 */
package com.solvotec.ui.card.feed;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ImageFullScreenPopup$$InjectAdapter extends Binding<ImageFullScreenPopup> implements Provider<ImageFullScreenPopup>, MembersInjector<ImageFullScreenPopup> {
  private Binding<Picasso> picasso;

  public ImageFullScreenPopup$$InjectAdapter() {
    // Both a provider key and a members key are given, so this binding can create instances as
    // well as inject them.
    super("com.solvotec.ui.card.feed.ImageFullScreenPopup", "members/com.solvotec.ui.card.feed.ImageFullScreenPopup", false, ImageFullScreenPopup.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ImageFullScreenPopup.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
  }

  @Override
  public ImageFullScreenPopup get() {
    ImageFullScreenPopup result = new ImageFullScreenPopup();
    // get reuses injectMembers, so an instance built here gets exactly the same fields as one
    // injected after the framework creates it.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ImageFullScreenPopup object) {
    object.picasso = picasso.get();
  }

}
