/*
 * Screen-side calls implemented by LoginScene: setError shows or hides an error, and setHello sets
 * the hello text.
 */
package com.solvotec.ui.login;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

public interface LoginSceneAdapter extends BaseSceneAdapter {

    void setError(String error);

    void setHello(String hello);

}
