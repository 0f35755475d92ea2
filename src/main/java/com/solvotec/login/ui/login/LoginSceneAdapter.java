package com.solvotec.login.ui.login;

import com.solvotec.ui.core.scene.BaseSceneAdapter;

/**
 * Interface with the methods in which {@link LoginSceneHandler} can do with {@link LoginScene}
 * 
 */
public interface LoginSceneAdapter extends BaseSceneAdapter {
}
