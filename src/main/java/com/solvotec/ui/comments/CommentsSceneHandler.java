/*
 * Actions the comments screen reports to its handler: sending a comment, refreshing, reaching the
 * list's end and dismissing the keyboard, plus two yes/no option enums.
 */
package com.solvotec.ui.comments;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface CommentsSceneHandler extends BaseSceneHandler<CommentsSceneAdapter> {

  enum ForceShowKeyboard {
    TRUE,
    FALSE
  }

  enum ForceBestSort {
    TRUE,
    FALSE
  }

  void sendComment(String text);

  void onRefresh();

  void endOfListReached();

  void onKeyboardDismissed();
}
