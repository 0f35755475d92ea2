/*
 * Holds one notification's id, timestamp and clicked flag, and converts them to and from a
 * JSONObject. getJSONRepresentation writes the three fields under the key constants, and
 * buildFromJSON reads the same keys back, so the two must stay in step for a round trip.
 */
package com.welmelio.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class WelmelioNotificationTracker {
	/**
	 * These keys are shared by writing and parsing, so renaming one stops JSON written under the
	 * old key from parsing.
	 */
	private final static String NOTIFICATION_ID_KEY = "notif_id_key";
	private final static String TIMESTAMP_KEY = "timestamp_key";
	private final static String CLICKED_KEY = "clicked_key";
	
	private int mNotificationId = 0;
	private long mTimestamp = 0;
	private boolean mClicked = false;
	
	/**
	 * A new tracker always starts unclicked, and buildFromJSON restores the stored flag through
	 * the setter afterwards.
	 */
	protected WelmelioNotificationTracker(int notificationId, long timestamp) {
		mNotificationId = notificationId;
		mTimestamp = timestamp;
		mClicked = false;
	}
	
	protected int getNotificationId() {
		return mNotificationId;
	}
	
	protected long getTimestamp() {
		return mTimestamp;
	}
	
	protected void setNotficationClicked(boolean clicked) {
		mClicked = clicked;
	}
	
	protected boolean getNotificationClicked() {
		return mClicked;
	}
	
	/**
	 * If a put throws, the fields written so far are kept and the partial object is still
	 * returned, never null.
	 */
	protected JSONObject getJSONRepresentation() {
		JSONObject json = new JSONObject();
		
		try {
			json.put(NOTIFICATION_ID_KEY, mNotificationId);
			json.put(TIMESTAMP_KEY, mTimestamp);
			json.put(CLICKED_KEY, mClicked);
		} 
		catch (JSONException e) {
			if (WelmelioAnalytics.mDebugEnabled) {
				StringBuilder msg = new StringBuilder();
				msg.append("Exception getting JSON representation for NotificationTracker: ");
				msg.append(e);
			}
		}
		
		return json;
	}
	
	/**
	 * Returns null for null input, or when any key is missing or has the wrong type, because the
	 * typed getters throw. For example, {"notif_id_key":5,"timestamp_key":100} with no clicked key
	 * gives null.
	 */
	protected static WelmelioNotificationTracker buildFromJSON(JSONObject json){
		WelmelioNotificationTracker tracker = null;
		
		if (json == null)
			return tracker;
		
		try {
			int notifId = json.getInt(NOTIFICATION_ID_KEY);
			long timestamp = json.getLong(TIMESTAMP_KEY);
			boolean clicked = json.getBoolean(CLICKED_KEY);
			
			// The tracker is created only after all three reads succeed, so a partly filled
			// tracker is never returned.
			tracker = new WelmelioNotificationTracker(notifId, timestamp);
			tracker.setNotficationClicked(clicked);
		} 
		catch (Exception e) {
			if (WelmelioAnalytics.mDebugEnabled) {
				StringBuilder msg = new StringBuilder();
				msg.append("Exception building NotificationTracker from JSONObject: ").append(json);
				msg.append(" andException:").append(e);
			}
		}
		return tracker;
	}
}
