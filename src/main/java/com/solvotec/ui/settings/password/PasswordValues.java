package com.solvotec.ui.settings.password;

/**
 * The three password inputs of the change-password scene, as typed.
 */
public class PasswordValues {
    public final String oldPassword;
    public final String newPassword;
    public final String confirmedPassword;

    public PasswordValues(String oldPassword, String newPassword, String confirmedPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmedPassword = confirmedPassword;
    }
}
