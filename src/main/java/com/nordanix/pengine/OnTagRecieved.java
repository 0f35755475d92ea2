/*
 * Callback that receives a tags string together with its metadata string.
 */
package com.nordanix.pengine;

public interface OnTagRecieved { 
	public void onTagRecieved(String Tags, String metaData);
}
