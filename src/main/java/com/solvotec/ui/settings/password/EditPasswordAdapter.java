/*
 * Password form view: reads all three entries and shows errors for each field.
 */
package com.solvotec.ui.settings.password;

public interface EditPasswordAdapter {
    PasswordValues getValues();

    void setError(EditPasswordField field, String error);

}
