/*
 * Supplies the objects for a single-player game activity: the Activity it was built with, the
 * injected game and rotation handlers returned unchanged under their scene-handler types, a
 * TrackingRouterWrapper around a SolvoTecRouter for that activity, and whatever the given wB's ˊ
 * method returns for nK.class. Its methods are called from the matching adapters in
 * SinglePlayerGameActivityModule$$ModuleAdapter, which fetch any parameters first.
 */
package com.solvotec.ui.client.module;

import android.app.Activity;
import android.content.SharedPreferences;

import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.router.TrackingRouterWrapper;
import com.solvotec.logic.singleplayer.SinglePlayerGameEndedHandler;
import com.solvotec.logic.singleplayer.SinglePlayerGameHandler;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.SolvoTecRouter;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.rotation.RotationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.singleplayer.SinglePlayerGameSceneHandler;
import com.solvotec.ui.singleplayer.endgame.SinglePlayerGameEndedSceneHandler;

import o.mF;
import o.nK;
import o.pd;
import o.pf;
import o.sT;
import o.u9ac;
import o.wB;

@pd
public class SinglePlayerGameActivityModule {

    /**
     * Set once and shared by provideActivity and provideRouter, so every router built here gets
     * this same activity.
     */
    private final Activity activity;

    public SinglePlayerGameActivityModule(Activity activity) {
        this.activity = activity;
    }

    @pf
    Activity provideActivity() {
        return activity;
    }

    @sT
    @pf
    SinglePlayerGameSceneHandler provideSinglePlayerGameSceneHandler(SinglePlayerGameHandler gameHandler) {
        // Returning the parameter compiles only while SinglePlayerGameHandler is a
        // SinglePlayerGameSceneHandler; the same object then serves both types.
        return gameHandler;
    }

    @sT
    @pf
    SinglePlayerGameEndedSceneHandler provideSinglePlayerGameEndedSceneHandler(SinglePlayerGameEndedHandler gameHandler) {
        return gameHandler;
    }

    @sT
    @pf
    Router provideRouter(TrackingNavigationInfo navigationInfo, mF playerManager, Bundler bundler,
                         SharedPreferences preferences, u9ac tracker) {
        // Builds a new SolvoTecRouter and wrapper on every call.
        return new TrackingRouterWrapper(new SolvoTecRouter(activity, preferences), tracker, navigationInfo, playerManager, bundler);
    }

    @sT
    @pf
    nK provideSinglePlayerGameService(wB restAdapter) {
        return restAdapter.ˊ(nK.class);
    }

    @pf
    RotationSceneHandler provideRotationHandler(RotationHandler rotationHandler) {
        return rotationHandler;
    }
}
