/*
 * Callbacks the handler uses to update the email login scene: error text, progress indicator, top
 * bar title and an empty-input check.
 */
package com.solvotec.login.ui.emlogin;

import com.solvotec.ui.core.scene.BaseSceneAdapter;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

public interface EmailLoginView extends BaseSceneAdapter {
    void showError(String errorMessage);
    void configureTopBar(TopBarWidgetAdapter topBarAdapter);
    boolean isInputEmpty(CharSequence charSequence);
    void showProgress(boolean showProgressIndicator);
}
