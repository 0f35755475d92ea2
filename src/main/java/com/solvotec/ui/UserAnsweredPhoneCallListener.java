/*
 * Single-method callback for the moment a phone call is accepted.
 */
package com.solvotec.ui;

public interface UserAnsweredPhoneCallListener {
    void onPhoneCallAccept();
}
