/*
 * Likers handler; the screen calls loadMoreLikers at the list's end.
 */
package com.solvotec.ui.comments;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface LikersSceneHandler extends BaseSceneHandler<LikersSceneAdapter> {
  void loadMoreLikers();
}
