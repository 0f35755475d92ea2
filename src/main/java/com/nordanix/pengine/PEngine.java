/*
 * Passes Java calls through to a native services library: each instance method logs the call and
 * forwards it to a matching native method. The public static callback methods send results back to
 * listeners held in static fields, so every PEngine instance shares those listeners. A tag request
 * stores its listener under the tag name before the native request is made. Each reply is routed
 * by the name read from its JSON metadata.
 */
package com.nordanix.pengine;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class PEngine {
	private static final String LOG_TAG = "PENGINE";
	/**
	 * Native methods bind against the glucentralservices library, which the static initializer
	 * loads when the class is first initialized; a load failure surfaces on first use of the
	 * class.
	 */
	private native void createGluCentralServices();
	private native void setActivity(Activity activity);
	private native void GetTag(String tagName, String metaData);
	private native void AddIdentity(String name, String value); 
	private native void SetUserID(String value);
	private native void SetValue(String name, boolean value);
	private native void SetValue(String name, String value);
	private native void SetValue(String name, long value);
	private native void SetValue(String name, float value);
	private native void UpdateValueAsIncrement(String name, long value);
	private native void TriggerEvent(String eventName);
	private native void RegisterCustomActionHandler(String actionName, String key);
	private static boolean isTagAvailable = false;
	/**
	 * Maps a tag name to the one listener waiting for that tag; a later request for the same name
	 * replaces the earlier entry.
	 */
	private static Map<String, OnTagRecieved> tagRecievedCallback = new HashMap<String, OnTagRecieved>();
	private static OnConsentUpdateResult onConsentUpdateResult = null;

	private static OnActionRecieved onActionRecieved = null;
	static {
		/* 
		 * Loading the shared lib libglucentralservices.so
		 */
		System.loadLibrary("glucentralservices");
	}

	public static void setonConsentUpdateResult(OnConsentUpdateResult callback) {
		onConsentUpdateResult = callback;
	}

	public void SetActivity(Activity activity) {
		Log.d(LOG_TAG, "GCS : JAVA - SetActivity start");
		setActivity(activity);
		Log.d(LOG_TAG, "GCS : JAVA - SetActivity end");
	}
	public void CreateGCS() {
		Log.d(LOG_TAG, "GCS : JAVA - start");
		createGluCentralServices();
		Log.d(LOG_TAG, "GCS : JAVA - end");
	}

	public void PEngine_AddIdentity(String name, String value) {
		Log.d(LOG_TAG, "GCS : JAVA - Add Identity");
		AddIdentity(name, value);
	}
	public void PEngine_SetValue(String name, String value) {
		Log.d(LOG_TAG, "GCS : JAVA - set string value");
		SetValue(name, value);
	}
	public void PEngine_SetValue(String name, float value) {
		Log.d(LOG_TAG, "GCS : JAVA - set float value");
		SetValue(name, value);
	}
	public void PEngine_SetValue(String name, long value) {
		Log.d(LOG_TAG, "GCS : JAVA - set long value");
		SetValue(name, value);
	}
	public void PEngine_SetValue(String name, boolean value) {
		Log.d(LOG_TAG, "GCS : JAVA - set boolean value");
		SetValue(name, value);
	}
	public void PEngine_UpdateValueAsIncrement(String name, long value) {
		Log.d(LOG_TAG, "GCS : JAVA - PEngine_UpdateValueAsIncrement");
		UpdateValueAsIncrement(name, value);
	}
	public void PEngine_SetUserID(String value) {
		Log.d(LOG_TAG, "GCS : JAVA - set user Id");
		SetUserID(value);
	}
	public void PEngine_GetTag(OnTagRecieved callback, String tagName, String metaData) {
		Log.d(LOG_TAG, "GCS : JAVA - Get tag");
		// Clearing first means a null callback removes any listener left over from an earlier
		// request for this tag instead of keeping it.
		PEngine_RemoveTagRecievedCallback(tagName);
		if (callback != null)
			tagRecievedCallback.put(tagName, callback);
		GetTag(tagName, metaData);
	}
	public void PEngine_RemoveTagRecievedCallback(String tagName) {
		tagRecievedCallback.remove(tagName);
	}

	public void PEngine_ShowConsentPopUp(String value) {
		Log.d(LOG_TAG, "GCS : JAVA - PEngine_ShowConsentPopUp");
		ShowConsentPopUp(value);
	}	

	public void PEngine_TriggerEvent(String eventName) {
		Log.d(LOG_TAG, "GCS : JAVA - PEngine_TriggerEvent");
		TriggerEvent(eventName);
	}	

	public void PEngine_RegisterCustomActionHandler(String actionName, String key, OnActionRecieved action) {
		Log.d(LOG_TAG, "GCS : JAVA - PEngine_RegisterCustomActionHandler" + actionName + "Key = " + key);
		// Only one action listener is held: registering "a" with listener A and then "b" with
		// listener B sends events for both actions to B.
		onActionRecieved = action;
		RegisterCustomActionHandler(actionName, key);
	}
	
	private native void ShowConsentPopUp(String value);

	public static void PEngine_callbackGetTag(String Tags, String metaData) {
		Log.d(LOG_TAG, "GCS : JAVA - Get tag - callback");
		Log.d(LOG_TAG, "Tags : " + Tags);
		Log.d(LOG_TAG, "Meta Data : " + metaData);
		// Any exception, such as unparsable metaData or one thrown by the listener, is caught and
		// ignored, so the listener may simply not run.
		try {
			Gson gson = new Gson();
			// The reply is routed by the name parsed from metaData, not by the Tags payload, so
			// metaData must be JSON that TagMetaData can read.
			String tagName = gson.fromJson(metaData, TagMetaData.class).getName();
			if(tagRecievedCallback.containsKey(tagName)) {
				OnTagRecieved callback = tagRecievedCallback.get(tagName);
				// The entry stays in the map after delivery, so later replies for the same name
				// reach the same listener until it is removed or replaced.
				if (callback != null)
					callback.onTagRecieved(Tags, metaData);
			}
		} catch (Exception e){
		}
	}

	public static void PEngine_callbackGetVGPCustomData(String event, String customData) {
		Log.d(LOG_TAG, "Received event =" + event + "customData = " + customData );
		// With no handler registered, the event is logged and then dropped.
		if (onActionRecieved != null)
			onActionRecieved.onActionRecieved(event, customData);	
	}
	
	public static void PEngine_onConsentUpdateResult(boolean gdpr, boolean ads) {
		Log.d(LOG_TAG, "doesGDPRApply : " + gdpr);
		Log.d(LOG_TAG, "behavioralAdsAccepted : " + ads);
		// Consent results that arrive before setonConsentUpdateResult is called are only logged,
		// not stored.
		if (onConsentUpdateResult != null)
			onConsentUpdateResult.onConsentUpdateRecieved(gdpr, ads);
	}
}
