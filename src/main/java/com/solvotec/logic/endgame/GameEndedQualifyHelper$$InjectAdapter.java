/*
 * Builds GameEndedQualifyHelper for the Dagger 1 graph. attach resolves bindings for its three
 * constructor dependencies by key, getDependencies lists them so they are linked first, and get
 * passes their instances to the constructor. attach must run before get, and the true flag marks
 * the binding as a singleton.
 */
package com.solvotec.logic.endgame;

import com.solvotec.logic.topics.TopicQualifyPreferences;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.api.TopicsService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GameEndedQualifyHelper$$InjectAdapter extends Binding<GameEndedQualifyHelper> implements Provider<GameEndedQualifyHelper> {
  private Binding<TopicQualifyPreferences> topicQualifyPreferences;
  private Binding<TopicsService> topicsService;
  private Binding<PlayerManager> playerManager;

  public GameEndedQualifyHelper$$InjectAdapter() {
    super("com.solvotec.logic.endgame.GameEndedQualifyHelper", "members/com.solvotec.logic.endgame.GameEndedQualifyHelper", true, GameEndedQualifyHelper.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    topicQualifyPreferences = (Binding<TopicQualifyPreferences>) linker.requestBinding("com.solvotec.logic.topics.TopicQualifyPreferences", GameEndedQualifyHelper.class, getClass().getClassLoader());
    topicsService = (Binding<TopicsService>) linker.requestBinding("com.solvotec.service.model.topics.api.TopicsService", GameEndedQualifyHelper.class, getClass().getClassLoader());
    playerManager = (Binding<PlayerManager>) linker.requestBinding("com.solvotec.service.model.player.PlayerManager", GameEndedQualifyHelper.class, getClass().getClassLoader());
  }

  /**
   * All three bindings go to getBindings because the object is built only through its constructor.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(topicQualifyPreferences);
    getBindings.add(topicsService);
    getBindings.add(playerManager);
  }

  @Override
  public GameEndedQualifyHelper get() {
    // Arguments follow the constructor order of preferences, topics service and player manager;
    // each call creates a new helper.
    GameEndedQualifyHelper result = new GameEndedQualifyHelper(topicQualifyPreferences.get(), topicsService.get(), playerManager.get());
    return result;
  }

}
