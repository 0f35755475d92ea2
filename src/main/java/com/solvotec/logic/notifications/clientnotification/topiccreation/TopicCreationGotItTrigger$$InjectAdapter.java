/*
 * Dagger binding for TopicCreationGotItTrigger. The constructor receives a BooleanPreference
 * picked by the TopicCreatorTriggerGotItPrefs qualifier, and after construction the members of
 * NotificationTrigger are injected. attach must run first so that get has the bindings.
 */
package com.solvotec.logic.notifications.clientnotification.topiccreation;

import com.solvotec.logic.notifications.clientnotification.NotificationTrigger;
import com.solvotec.ui.core.prefs.BooleanPreference;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TopicCreationGotItTrigger$$InjectAdapter extends Binding<TopicCreationGotItTrigger> implements MembersInjector<TopicCreationGotItTrigger>,Provider<TopicCreationGotItTrigger>{
  private Binding<BooleanPreference> prefs;
  private Binding<NotificationTrigger> supertype;
  public TopicCreationGotItTrigger$$InjectAdapter() {
    // false makes this binding non-singleton, so each get builds a separate trigger with its own
    // in-memory flag read from the preference.
    super("com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationGotItTrigger", "members/com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationGotItTrigger", false, com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationGotItTrigger.class);
  }
  @Override
  public void attach(Linker linker) {
    // The qualifier annotation is part of the key, so an unqualified BooleanPreference binding
    // would not satisfy it.
    prefs = (Binding<BooleanPreference>) linker.requestBinding("@com.solvotec.logic.annotations.TopicCreatorTriggerGotItPrefs()/com.solvotec.ui.core.prefs.BooleanPreference", com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationGotItTrigger.class, getClass().getClassLoader());
    supertype = (Binding<NotificationTrigger>) linker.requestBinding("members/com.solvotec.logic.notifications.clientnotification.NotificationTrigger", com.solvotec.logic.notifications.clientnotification.topiccreation.TopicCreationGotItTrigger.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(prefs);
    injectMembersBindings.add(supertype);
  }
  @Override
  public TopicCreationGotItTrigger get() {
    // The preference is passed to the constructor, which reads it at once, before injectMembers
    // fills the base class.
    TopicCreationGotItTrigger result = new TopicCreationGotItTrigger(prefs.get());
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(TopicCreationGotItTrigger object) {
    supertype.injectMembers(object);
  }
}
