/*
 * Runs the level-up popup scene. onCreateScene stores the scene adapter. onStartScene looks up the
 * quizzies tied to the adapter's level, hands them and the confetti manager to the adapter, then
 * starts confetti. Stop and destroy halt the confetti, and closing the popup dismisses it through
 * the router and passes the collected mystery boxes to the mystery box manager. onCreateScene must
 * come first, since the other callbacks dereference sceneAdapter.
 */
package com.solvotec.logic.levelup;

import android.app.Activity;
import android.os.Bundle;

import com.solvotec.logic.MysteryBoxManager;
import com.solvotec.logic.QuizzyStaticConfigManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.core.ConfettiManager;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.levelup.LevelupPopupSceneAdapter;
import com.solvotec.ui.levelup.LevelupPopupSceneHandler;
import com.solvotec.ui.router.Router;

import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

import app.events.MysteryBoxEntry;
import app.events.ItemSourceEvent;
import app.events.Quizzy;

public class LevelupPopupHandler implements LevelupPopupSceneHandler {
    private Activity activity;
    private final TranslationHandler translationHandler;
    private final PlayerManager playerManager;
    private final QuizzyStaticConfigManager quizzyConfigManager;
    private final ConfettiManager confettiManager;
    private final Router router;
    private final MysteryBoxManager mysteryBoxManager;
    /**
     * Null until attachAdapter runs.
     */
    LevelupPopupSceneAdapter sceneAdapter;

    @Override public void onCreateScene(Object scene, Bundle savedInstanceState) {
        attachAdapter(((LevelupPopupSceneAdapter) scene), savedInstanceState);
    }

    @Override public void onStartScene() {
        // The map is keyed by the level written as a decimal string, so level 7 looks up "7"; a
        // level with no entry yields null, which leaves the list empty.
        final HashSet<String> quizzyIds = quizzyConfigManager.getQuizzySetsByLevel().get(String.valueOf(sceneAdapter.getLevel()));
        final ArrayList<Quizzy> quizzies = new ArrayList<>();
        if (quizzyIds != null) {
            for (String id : quizzyIds) {
                // Uses the tier at index 1 of each quizzy; the order follows HashSet iteration, so
                // it is unspecified.
                quizzies.add(quizzyConfigManager.getQuizzy(id).getQuizzyTierByIndex(1));
            }
        }
        sceneAdapter.setInformation(confettiManager, quizzies);
        // Confetti is started with the activity, so this relies on onDestroyScene not having
        // cleared it yet.
        sceneAdapter.startConfetti(activity);
    }

    @Override public void onStopScene() {
        sceneAdapter.stopConfetti();
    }

    @Override public void onDestroyScene() {
        sceneAdapter.stopConfetti();
        // Releases the Activity reference so this handler does not hold on to it after the scene
        // is gone.
        activity = null;
    }
    @Override public void onSetTopBar() {

    }

    @Inject
    public LevelupPopupHandler(Activity activity, TranslationHandler translationHandler, PlayerManager playerManager, QuizzyStaticConfigManager quizzyConfigManager, ConfettiManager confettiManager, Router router, MysteryBoxManager mysteryBoxManager) {
        this.translationHandler = translationHandler;
        this.playerManager = playerManager;
        this.quizzyConfigManager = quizzyConfigManager;
        this.confettiManager = confettiManager;
        this.activity = activity;
        this.router = router;
        this.mysteryBoxManager = mysteryBoxManager;
    }

    @Override public void onClosePopupClicked(ArrayList<MysteryBoxEntry> mysteryBoxes) {
        router.dismissFullScreenPopup();
        mysteryBoxManager.showMysteryBoxes(mysteryBoxes, ItemSourceEvent.Source.LEVELUP);
        // Empties the caller's list after handing it over, so the same boxes are not passed on
        // again from that list.
        mysteryBoxes.clear();
    }

    public void attachAdapter(LevelupPopupSceneAdapter adapter, Bundle savedInstanceState) {
        // savedInstanceState is not used.
        sceneAdapter = adapter;
    }
}
