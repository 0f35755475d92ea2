/*
 * The calls the handler makes back into the email login screen: the progress indicator, the error
 * text, an emptiness check and the top bar title.
 */
package com.solvotec.ui.emlogin;

import com.solvotec.ui.core.scene.BaseSceneAdapter;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

public interface EmailLoginSceneAdapter extends BaseSceneAdapter {

    void showProgressIndicator(boolean debugMode);

    void setError(String errorMessage);

    boolean isTextFieldEmpty(CharSequence text);

    void setTitle(TopBarWidgetAdapter topBarWidgetAdapter);
}
