/*
 * Names the three password inputs, so an error can be aimed at one of them.
 */
package com.solvotec.ui.settings.password;

public enum EditPasswordField {
    CURRENT_PASSWORD,
    NEW_PASSWORD,
    CONFIRMED_PASSWORD,
}
