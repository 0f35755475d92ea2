/*
 * Actions the login scene asks of its handler; the scene passes the email text as argument and the
 * password text as userID.
 */
package com.solvotec.login.ui.emlogin;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface EmailLoginSceneHandler extends BaseSceneHandler<EmailLoginView> {
  void requestPasswordReset(String argument);
  void login(String argument, String userID);
}
