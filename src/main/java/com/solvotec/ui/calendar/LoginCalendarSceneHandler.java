/*
 * Binds BaseSceneHandler to LoginCalendarAdapter and adds no members of its own.
 */
package com.solvotec.ui.calendar;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface LoginCalendarSceneHandler extends BaseSceneHandler<LoginCalendarAdapter> {

}
