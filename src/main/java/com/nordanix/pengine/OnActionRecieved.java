/*
 * Callback that receives an event name and a custom data string.
 */
package com.nordanix.pengine;

public interface OnActionRecieved {
	public void onActionRecieved(String event, String customData);
}
