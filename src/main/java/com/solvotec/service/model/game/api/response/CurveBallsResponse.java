/*
 * Response of getMoreCurveBalls, carrying the next batch of curve balls for a game.
 */
package com.solvotec.service.model.game.api.response;

import com.solvotec.entities.singleplayergame.CurveBall;

import java.util.List;

public class CurveBallsResponse {
    public List<CurveBall> curveBalls;
}
