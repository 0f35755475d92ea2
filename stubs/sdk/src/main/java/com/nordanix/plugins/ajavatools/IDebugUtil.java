// Stand-in for the AJavaTools plugin's debug tools (not served): the app creates them and calls none of their members.
package com.nordanix.plugins.ajavatools;

public interface IDebugUtil {
}
