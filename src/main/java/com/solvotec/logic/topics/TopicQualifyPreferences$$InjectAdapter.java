/*
 * Dagger binding that builds TopicQualifyPreferences by constructor injection. attach asks the
 * linker for the SharedPreferences bound under the topic-qualify-preferences name. get passes that
 * instance to the constructor. attach has to run before get, because until then the preferences
 * binding field is null.
 */
package com.solvotec.logic.topics;

import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.solvotec.logic.topics.TopicQualifyPreferences}
 */
public final class TopicQualifyPreferences$$InjectAdapter extends Binding<TopicQualifyPreferences> implements Provider<TopicQualifyPreferences> {
  private Binding<SharedPreferences> preferences;

  public TopicQualifyPreferences$$InjectAdapter() {
    // The true argument marks this binding as a singleton, which matches the @Singleton annotation
    // on the class, so the linker keeps one instance.
    super("com.solvotec.logic.topics.TopicQualifyPreferences", "members/com.solvotec.logic.topics.TopicQualifyPreferences", true, com.solvotec.logic.topics.TopicQualifyPreferences.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key has to match the @Named qualifier exactly, in the value=topic-qualify-preferences
    // form. Any other spelling asks for a different binding than the named SharedPreferences.
    preferences = (Binding<SharedPreferences>) linker.requestBinding("@javax.inject.Named(value=topic-qualify-preferences)/android.content.SharedPreferences", com.solvotec.logic.topics.TopicQualifyPreferences.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The dependency is reported as a get-binding because only the constructor consumes it.
    // Nothing is added for member injection.
    getBindings.add(preferences);
  }

  @Override
  public TopicQualifyPreferences get() {
    com.solvotec.logic.topics.TopicQualifyPreferences result = new com.solvotec.logic.topics.TopicQualifyPreferences(preferences.get());
    return result;
  }
}
