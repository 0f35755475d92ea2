/*
 * Receives the outcome of GluAdsConfigTask: onGluAdsConfigReady after a saved download, onError
 * otherwise.
 */
package com.solvotec.logic.quizupconfig;

public interface GluAdsConfigCallback {

    void onGluAdsConfigReady();

    void onError();

}
