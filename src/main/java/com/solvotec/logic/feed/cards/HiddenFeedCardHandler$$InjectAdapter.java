/*
 * Dagger binding that both constructs HiddenFeedCardHandler and injects its members. attach
 * resolves the three constructor dependencies plus the members binding of
 * BaseHiddenFeedCardHandler. getDependencies lists the first three as get dependencies and the
 * base class as a members-injection dependency. newInstance calls the constructor and then injects
 * the base-class fields, while injectMembers does only that second step for an object that is
 * already built.
 */
package com.solvotec.logic.feed.cards;

import com.solvotec.logic.feed.FeedStore;
import com.solvotec.ui.card.feed.BaseHiddenFeedCardHandler;
import com.solvotec.ui.dialogs.ModerationDialogs;
import com.solvotec.ui.router.Router;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HiddenFeedCardHandler$$InjectAdapter extends Binding
  implements MembersInjector, Provider
{
  private Binding<ModerationDialogs> moderationDialogsBinding;
  private Binding<FeedStore> feedManagerBinding;
  private Binding<Router> routerBinding;
  private Binding<BaseHiddenFeedCardHandler> baseBinding;

	@Override
	public Object get() {
		return this.newInstance();
	}

  @Override
  public void injectMembers(Object object) {
    injectMembers((HiddenFeedCardHandler) object);
  }

  public HiddenFeedCardHandler$$InjectAdapter()
  {
    // The false flag means no singleton, so each get returns a new handler.
    super("com.solvotec.logic.feed.cards.HiddenFeedCardHandler", "members/com.solvotec.logic.feed.cards.HiddenFeedCardHandler", false, HiddenFeedCardHandler.class);
  }

  @Override
  public void attach(Linker linker)
  {
    this.moderationDialogsBinding = ((Binding<ModerationDialogs>)linker.requestBinding("com.solvotec.ui.dialogs.ModerationDialogs", HiddenFeedCardHandler.class, getClass().getClassLoader()));
    this.feedManagerBinding = ((Binding<FeedStore>)linker.requestBinding("com.solvotec.logic.feed.FeedManager", HiddenFeedCardHandler.class, getClass().getClassLoader()));
    this.routerBinding = ((Binding<Router>)linker.requestBinding("com.solvotec.ui.router.Router", HiddenFeedCardHandler.class, getClass().getClassLoader()));
    // Requests the members key of the base class rather than a provided instance, so only its
    // injectable fields are filled and no new object is built.
    this.baseBinding = ((Binding<BaseHiddenFeedCardHandler>)linker.requestBinding("members/com.solvotec.ui.card.feed.BaseHiddenFeedCardHandler", HiddenFeedCardHandler.class, getClass().getClassLoader(), false, true));
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings)
  {
    getBindings.add(this.moderationDialogsBinding);
    getBindings.add(this.feedManagerBinding);
    getBindings.add(this.routerBinding);
    injectMembersBindings.add(this.baseBinding);
  }

  public HiddenFeedCardHandler newInstance()
  {
    HiddenFeedCardHandler result = new HiddenFeedCardHandler(this.moderationDialogsBinding.get(), this.feedManagerBinding.get(), this.routerBinding.get());
    // Construction must come first: the base-class fields are injected into the new object only
    // after the constructor has run.
    injectMembers(result);
    return result;
  }

  public void injectMembers(HiddenFeedCardHandler hiddenFeedCardHandler) {
    this.baseBinding.injectMembers(hiddenFeedCardHandler);
  }
}
