/*
 * Callbacks that an error screen sends its host: retry, close, and readiness with its adapter.
 */
package com.solvotec.ui.game.fragment;

public interface MatchErrorHandler {

	void onTryAgainClicked();

	void onErrorSceneReady(MatchErrorAdapter matchErrorAdapter);

	void onCloseClick();

}
