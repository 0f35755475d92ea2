// Stand-in for the Glu ads SDK's advertising (ad service, not served): no ad ever fills; loads and shows end with an error.
package csdk.gluads.impl;

import android.os.Handler;
import android.os.Looper;

import csdk.gluads.IAdvertising;
import csdk.gluads.IAdvertisingListener;
import csdk.gluads.PlacementEvent;
import csdk.gluads.Reward;

import java.util.Map;

public class NullAdvertising implements IAdvertising {
    private IAdvertisingListener listener = NullAdvertisingListener.INSTANCE;

    @Override
    public void setAdvertisingListener(IAdvertisingListener listener) {
        this.listener = listener != null ? listener : NullAdvertisingListener.INSTANCE;
    }

    @Override
    public void load(final String type, final String placement, Map<String, Object> extra) {
        // Like an ad network, it answers after the load call has returned, on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPlacementEvent(new PlacementEvent(type, placement, "loadFinished", new Exception("no fill"), null));
            }
        });
    }

    @Override
    public boolean isLoaded(String type, String placement, Map<String, Object> extra) {
        return false;
    }

    @Override
    public void show(String type, String placement, Map<String, Object> extra) {
        listener.onPlacementEvent(new PlacementEvent(type, placement, "showFinished", new Exception("no ad loaded"), null));
    }

    @Override
    public Reward getReward(String type, String placement) {
        return null;
    }

    @Override
    public void internal_updateGDPRConsent(boolean yesConsent, boolean consentRequired) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void setUserIdentifier(String userId, Map<String, Object> extra) {
    }

    @Override
    public void onAdvertisementImpression(String type, String placement, Map<String, Object> extra) {
    }

    @Override
    public void onAdvertisementClick(String type, String placement, Map<String, Object> extra) {
    }

    @Override
    public void discard(String type, String placement, Map<String, Object> extra) {
    }

    @Override
    public void internal_updateRewardList(Map<String, Reward> rewardList) {
    }

    @Override
    public void setCustomProperties(Map<String, Object> customProperties) {
    }
}
