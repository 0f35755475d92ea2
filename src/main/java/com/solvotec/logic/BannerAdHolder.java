/*
 * Declares one callback for tearing down a banner ad view.
 */
package com.solvotec.logic;

public interface BannerAdHolder {
	    void destroyMoPubAdBannerView();
}
