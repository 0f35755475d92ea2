/*
 * Marker interface adding nothing to BaseSceneAdapter; LoginCalendarSceneHandler uses it as its
 * type argument.
 */
package com.solvotec.ui.calendar;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

public interface LoginCalendarAdapter extends BaseSceneAdapter {

}
