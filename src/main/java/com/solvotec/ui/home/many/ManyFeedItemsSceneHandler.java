/*
 * Scene handler type bound to ManyFeedItemsSceneAdapter; declares nothing further.
 */
package com.solvotec.ui.home.many;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface ManyFeedItemsSceneHandler extends BaseSceneHandler<ManyFeedItemsSceneAdapter> {

}
