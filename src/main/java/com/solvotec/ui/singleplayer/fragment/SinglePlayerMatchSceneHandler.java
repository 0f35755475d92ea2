/*
 * Callbacks a single-player match scene uses to reach its host: it registers a
 * SinglePlayerMatchSceneAdapter through onAddMatch so the host can drive it back, reports answers
 * with their time taken, consumable-widget clicks, countdown updates and cancel requests, and
 * reads topic, consumable settings, gem count, locale and auto-play state.
 */
package com.solvotec.ui.singleplayer.fragment;

import com.solvotec.ui.play.entities.TopicUi;

import app.events.ConsumableConfig;

public interface SinglePlayerMatchSceneHandler {

    public TopicUi getTopicData();

    public void onPlayerAnswered(long timeTaken, int answerIndex);

    public void onPlayerAnswered(long timeTaken);

    public void onConsumableWidgetClicked(String widget, long howMuchTimeRemains);

    public void onMatchUserWant2Cancel();

    public void onAddMatch(SinglePlayerMatchSceneAdapter matchAdapter);

    public void onRemoveMatch();

    public void prepareMatchScene();

    ConsumableConfig getRightAnswerConsumableData();

    ConsumableConfig getTwoChoiceConsumableData();

    String getCorrectAnswerId();

    public ConsumableConfig getFiftyFiftyConsumableData();

    int getGemsOwned();

    public boolean isConsumablesAvailable();

    public boolean isAutoPlayEnabled();

    public String getLocale();

    public void onUpdateCountDown(long timeLeft, String percentage);
}
