/*
 * Scene handler contract for omni-search, typed to drive OmniSearchSceneAdapter views.
 */
package com.solvotec.ui.omnisearch;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface OmniSearchSceneHandler extends BaseSceneHandler<OmniSearchSceneAdapter> {

}
