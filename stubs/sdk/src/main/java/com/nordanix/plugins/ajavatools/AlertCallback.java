// Stand-in for the AJavaTools plugin's alert callback (not served): told which alert button was pressed.
package com.nordanix.plugins.ajavatools;

public interface AlertCallback {
    void onAlertButtonClicked(int button);
}
