/*
 * Callback that receives whether GDPR applies and whether behavioral ads were accepted.
 */
package com.nordanix.pengine;

public interface OnConsentUpdateResult {
	public void onConsentUpdateRecieved(boolean doesGDPRApply, boolean behavioralAdsAccepted);
}
