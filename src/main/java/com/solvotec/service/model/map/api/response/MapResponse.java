/*
 * Body of the world map response, a list of points.
 */
package com.solvotec.service.model.map.api.response;

import java.util.List;

import app.events.MapPoint;

public class MapResponse {
  public List<MapPoint> points;
}
