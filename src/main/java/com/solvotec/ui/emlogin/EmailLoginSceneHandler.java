/*
 * The actions the email login screen forwards: a login attempt and a password reset request.
 */
package com.solvotec.ui.emlogin;

import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface EmailLoginSceneHandler extends BaseSceneHandler<EmailLoginSceneAdapter> {

    void onLogin(String emailAddress, String password);

    void resetPassword(String emailAddress);
}
