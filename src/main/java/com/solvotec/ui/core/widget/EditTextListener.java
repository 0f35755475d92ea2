/*
 * Callback through which a text field reports its soft keyboard dismissed.
 */
package com.solvotec.ui.core.widget;

public interface EditTextListener {

    void onKeyboardDismissed();

}
