/*
 * Declares no methods, so implementing it adds no required behaviour.
 */
package com.solvotec.ui.endgame;

public interface GameDetailsSceneHandler {
}
